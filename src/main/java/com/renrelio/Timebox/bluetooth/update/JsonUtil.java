/*
 * An empty class with no fields, methods or constructors of its own.
 */
package com.renrelio.Timebox.bluetooth.update;

public class JsonUtil {

}

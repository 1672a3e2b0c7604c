/*
 * Empty class with no fields and no methods.
 */
package com.renrelio.Timebox.bean;

public class DesignShare {

}

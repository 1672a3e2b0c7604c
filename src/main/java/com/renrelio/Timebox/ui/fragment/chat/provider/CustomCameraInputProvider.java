/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.renrelio.Timebox.ui.fragment.chat.provider;

public class CustomCameraInputProvider {
}

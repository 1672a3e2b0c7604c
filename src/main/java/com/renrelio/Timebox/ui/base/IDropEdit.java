/*
 * Single-method callback through which a text string is handed back.
 */
package com.renrelio.Timebox.ui.base;

public interface IDropEdit {
    void OnClickCallback(String text);
}

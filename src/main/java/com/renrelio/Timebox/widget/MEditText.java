/*
 * An EditText subclass with the three standard view constructors and no overrides, so it behaves
 * exactly like EditText; layouts inflate it through the two-argument constructor.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field in the login, account, chat and memorial layouts; its callers use it as a
 * plain EditText.
 */
public class MEditText extends EditText {

    public MEditText(Context context) {
        super(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

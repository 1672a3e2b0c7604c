/*
 * Turns the height changes of one view's window into keyboard-opened and keyboard-closed events
 * for registered listeners. It keeps the last state so each change is reported once.
 */
package com.renrelio.Timebox.ui.fragment.chat.model;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens or closes, judged on every layout of the
 * watched view's window: the keyboard counts as open while it covers more than a quarter of the
 * window's height.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Starts false, so a keyboard that is already up on the first layout is reported as opened.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        // Registered in the constructor; this class never removes the layout listener.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        update(activityRootView.getRootView().getHeight(), r.height());
    }

    /**
     * windowHeight is the whole window, visibleHeight the part the keyboard leaves free.
     */
    void update(int windowHeight, int visibleHeight) {
        int heightDiff = windowHeight - visibleHeight;
        // Example: window 2000 px, visible 1200 px gives a difference of 800, which is over 500,
        // so open with height 800. Visible 1700 px gives 300, which counts as closed.
        boolean open = heightDiff > windowHeight / 4;
        // Listeners hear only changes of state; further layouts in the same state notify nobody.
        if (open && !isSoftKeyboardOpened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (!open && isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Duplicates are kept, so a listener added twice is called twice per change.
        listeners.add(listener);
    }
}

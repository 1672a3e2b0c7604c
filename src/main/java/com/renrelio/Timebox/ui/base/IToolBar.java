/*
 * Contract for the screen that hosts the fragments, letting them drive its toolbar and bottom
 * tabs. Through it they set the title, toggle and wire the close, plus and switch buttons, read
 * the switch state, swap fragments, start or finish activities, and show toasts or progress
 * dialogs.
 */
package com.renrelio.Timebox.ui.base;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.renrelio.Timebox.widget.UISwitchButton;

public interface IToolBar {

    void setToolBarVisible(int visibel);

    void setBottomTabVisible(int visibel);

    void setTitle(String title);

    void setPlusView(Drawable drawable);
    void setPlusViewClickAble(Boolean click);

    void setTitleClick(View.OnClickListener listener);

    void setCloseVisible(boolean isVisible);

    void setCloseListener(View.OnClickListener listener);

    /**
     * AddAlarmFragment passes View.VISIBLE and View.GONE to this int visibility setter.
     */
    void setPlusVisible(int visibel);

    void setPlusOkClose(View.OnClickListener listener);

    void setPlusOkText(String str);

    void setPlusOkVisibel(int visibel);

    void setPlusListener(View.OnClickListener listener);

    void setButVisible(int visibel);

    void setButListener(CompoundButton.OnCheckedChangeListener listener);

    boolean getButState();

    void setButIsOpen(boolean isOpen);

    UISwitchButton getBut();

    void setPlusEnable(boolean enable);

    void startActivity(Class classname);

    void showToast(CharSequence msg);

    /**
     * AddAlarmFragment calls this with a new AlarmFragment to leave its screen.
     */
    void refreshFragment(Fragment fragment);

    void refreshFragment(String tag, Fragment fragment);
    void refreshResource();

    void initAudiomanage();

    void finishActivity();

    void recoveryState();

    void showProgressDialog(String msg);

    void hideProgressDialog();

    ImageView deliverPlusView();
}

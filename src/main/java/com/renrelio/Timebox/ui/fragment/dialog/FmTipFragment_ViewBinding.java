/*
 * Binds FmTipFragment's check box and OK button to their views by id, and clears those fields
 * again on unbind, in the ButterKnife binding pattern.
 */
package com.renrelio.Timebox.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrelio.Timebox.R;

public class FmTipFragment_ViewBinding implements Unbinder {
  private FmTipFragment target;

  @UiThread
  public FmTipFragment_ViewBinding(FmTipFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.cb_fm_tip = Utils.findRequiredViewAsType(source, R.id.cb_fm_tip, "field 'cb_fm_tip'", CheckBox.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmTipFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_fm_tip = null;
    target.btn_ok = null;
  }
}

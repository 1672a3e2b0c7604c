/*
 * Binds the three GameCarFragment views from the inflated layout to its fields, failing fast if a
 * view is absent or of the wrong type, and sets those fields back to null on unbind.
 */
package com.renrelio.Timebox.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrelio.Timebox.R;

public class GameCarFragment_ViewBinding implements Unbinder {
  private GameCarFragment target;

  @UiThread
  public GameCarFragment_ViewBinding(GameCarFragment target, View source) {
    this.target = target;

    target.cb_game_tip = Utils.findRequiredViewAsType(source, R.id.cb_game_tip, "field 'cb_game_tip'", CheckBox.class);
    target.btn_game_ok = Utils.findRequiredViewAsType(source, R.id.btn_game_ok, "field 'btn_game_ok'", Button.class);
    target.image_tip_option = Utils.findRequiredViewAsType(source, R.id.image_tip_option, "field 'image_tip_option'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCarFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later unbind always hits the check above.
    this.target = null;

    target.cb_game_tip = null;
    target.btn_game_ok = null;
    target.image_tip_option = null;
  }
}

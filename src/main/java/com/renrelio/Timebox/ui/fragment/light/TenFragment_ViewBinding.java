/*
 * Connects the required add view in the fragment's layout to the fragment's clickListener through
 * a debouncing click listener, and undoes that connection in unbind. The constructor must run
 * first; a second unbind throws because target is already null.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrelio.Timebox.R;

public class TenFragment_ViewBinding implements Unbinder {
  private TenFragment target;

  private View ivTimeboxCustomeAddView;

  @UiThread
  public TenFragment_ViewBinding(final TenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the target method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_timebox_custome_add, "method 'clickListener'");
    ivTimeboxCustomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops the anonymous class that still holds the fragment.
    ivTimeboxCustomeAddView.setOnClickListener(null);
    ivTimeboxCustomeAddView = null;
  }
}

/*
 * Callback that receives the clicked view and its list position.
 */
package com.renrelio.Timebox;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int position);
}

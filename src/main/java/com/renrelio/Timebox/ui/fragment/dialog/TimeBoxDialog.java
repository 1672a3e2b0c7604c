/*
 * Builds a reusable dialog from one inflated layout in a fixed order: builder() inflates and
 * resets, the setters record text, flags and listeners, and show() applies visibility and wires
 * the clicks. Listeners capture the Dialog of that show, so each click closes the dialog it
 * belongs to.
 */
package com.renrelio.Timebox.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelio.Timebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialog, set up in a chain: builder() first, then the parts, then show(). Parts that
 * are not set stay hidden.
 * <p>
 * A button or an item closes the dialog after its listener has run, and a null listener just
 * closes it; with the input field shown, the positive button keeps the dialog open while the
 * input is empty. A loading dialog has no buttons and is closed by dismiss().
 */
public class TimeBoxDialog {
    /**
     * Each view field below points into the layout from the latest builder(); setters called
     * before any builder() find these null.
     */
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private EditText txt_edit;
    private View lLayout_loading;
    private TextView txt_loading;
    private LinearLayout sLayout_content;
    private Button btn_pos;
    private Button btn_neg;

    /**
     * Filled in by the setters and applied only in show().
     */
    private boolean showTitle;
    private boolean showMsg;
    private boolean showEdit;
    private boolean showLoading;
    private boolean showPos;
    private boolean showNeg;
    private View.OnClickListener posListener;
    private View.OnClickListener negListener;
    private List<Item> items;

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * One action row as passed to addItem, kept until show() builds its view.
     */
    private static class Item {
        String text;
        String color;
        OnItemClickListener listener;

        Item(String text, String color, OnItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    public TimeBoxDialog(Context context) {
        this.context = context;
    }

    /**
     * Makes a new dialog with every part hidden, so a kept instance can be set up again.
     */
    public TimeBoxDialog builder() {
        // Inflated without a parent; the Dialog takes it through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timebox, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_edit = (EditText) view.findViewById(R.id.txt_edit);
        lLayout_loading = view.findViewById(R.id.lLayout_loading);
        txt_loading = (TextView) view.findViewById(R.id.txt_loading);
        sLayout_content = (LinearLayout) view.findViewById(R.id.sLayout_content);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        // Reset so a second builder() on the same instance starts with no parts shown.
        showTitle = showMsg = showEdit = showLoading = showPos = showNeg = false;
        posListener = negListener = null;
        items = new ArrayList<>();

        dialog = new Dialog(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public TimeBoxDialog setTitle(String title) {
        showTitle = true;
        txt_title.setText(title);
        return this;
    }

    public TimeBoxDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    /**
     * Shows or hides the text input.
     */
    public TimeBoxDialog setEdit(boolean show) {
        showEdit = show;
        return this;
    }

    /**
     * Only sets the text; the field appears only if setEdit(true) was also called.
     */
    public TimeBoxDialog setEditText(String text) {
        txt_edit.setText(text);
        return this;
    }

    public String getEditText() {
        return txt_edit.getText().toString();
    }

    /**
     * Turns the dialog into a spinner with the text; buttons, input and items are not shown.
     */
    public TimeBoxDialog setLoading(String msg) {
        showLoading = true;
        txt_loading.setText(msg);
        return this;
    }

    /**
     * Acts on the current Dialog, so it must follow builder().
     */
    public TimeBoxDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TimeBoxDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TimeBoxDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPos = true;
        btn_pos.setText(text);
        posListener = listener;
        return this;
    }

    public TimeBoxDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNeg = true;
        btn_neg.setText(text);
        negListener = listener;
        return this;
    }

    /**
     * Adds an action row. color is the text colour as "#RRGGBB"; empty keeps the default.
     */
    public TimeBoxDialog addItem(String text, String color, OnItemClickListener listener) {
        items.add(new Item(text, color, listener));
        return this;
    }

    public TimeBoxDialog show() {
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        lLayout_loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        // Loading takes precedence: with showLoading set, the field stays hidden even after
        // setEdit(true).
        txt_edit.setVisibility(showEdit && !showLoading ? View.VISIBLE : View.GONE);
        // The listeners close the dialog built for this show, even if builder() has made a new
        // one on this instance in the meantime.
        final Dialog shown = dialog;
        final boolean edit = showEdit;
        final EditText input = txt_edit;
        final View.OnClickListener pos = posListener;
        final View.OnClickListener neg = negListener;
        btn_pos.setVisibility(showPos && !showLoading ? View.VISIBLE : View.GONE);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked before the listener runs, so a listener that fills or
                // clears the field does not change whether this click closes. With setEdit(true)
                // and a blank field, the listener still runs but the dialog stays up.
                boolean keepOpen = edit && TextUtils.isEmpty(input.getText());
                if (pos != null) {
                    pos.onClick(v);
                }
                if (!keepOpen) {
                    shown.dismiss();
                }
            }
        });
        btn_neg.setVisibility(showNeg && !showLoading ? View.VISIBLE : View.GONE);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (neg != null) {
                    neg.onClick(v);
                }
                // The negative button always closes, even when the input is empty.
                shown.dismiss();
            }
        });
        // Cleared first so a repeated show() on the same built dialog does not add the rows twice.
        sLayout_content.removeAllViews();
        // The item list is also hidden in loading mode, even when items were added.
        sLayout_content.setVisibility(items.isEmpty() || showLoading ? View.GONE : View.VISIBLE);
        for (int i = 0; i < items.size(); i++) {
            sLayout_content.addView(itemView(items.get(i), i, shown));
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Closes the dialog from the latest builder(); before any builder() it does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView itemView(final Item item, final int pos, final Dialog shown) {
        TextView row = new TextView(context);
        row.setText(item.text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12 dp converted to pixels for the screen's density, for example 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(item.color)) {
            // parseColor throws IllegalArgumentException for text it cannot read.
            row.setTextColor(Color.parseColor(item.color));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.listener != null) {
                    // pos is the row's index in the order of the addItem calls, starting at 0.
                    item.listener.onClick(pos);
                }
                shown.dismiss();
            }
        });
        return row;
    }
}

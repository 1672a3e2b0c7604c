/*
 * Builds its row in code: an EditText taking all spare width beside a drawn arrow 32dp square,
 * with no layout file. The entries live in mItems, copied in by setParent. showList builds a new
 * ListView and PopupWindow each time it opens. A pick runs in order: item click, field text,
 * dismiss, then callback. setCannotInput turns the field into a tap target that calls the same
 * showList.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renrelio.Timebox.ui.base.IDropEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field with a drop-down arrow. The arrow opens the list given to setParent under its
 * anchor; picking an entry puts it in the field, closes the list and hands it to the IDropEdit.
 * After setCannotInput the field takes no typing and a tap on it opens the list too.
 */
public class DropEditText extends LinearLayout {

    private final EditText mEditText;
    private final View mArrow;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Where the list drops from and how wide it is; when null, the whole widget is used.
     */
    private LinearLayout mAnchor;
    private IDropEdit mCallback;
    /**
     * The last popup built; showList uses it to close an open list instead of opening a second
     * one.
     */
    private PopupWindow mPopup;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // Width 0 with weight 1 gives the field whatever width the arrow leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mArrow = new Arrow(context);
        addView(mArrow, new LayoutParams((int) (32 * density), (int) (32 * density)));
        mArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /**
     * items are shown under anchor, as wide as it; cb receives the picked entry.
     */
    public void setParent(LinearLayout anchor, List<String> items, IDropEdit cb) {
        mAnchor = anchor;
        mItems.clear();
        // Copied, so changing the caller's list later does not change the entries shown.
        mItems.addAll(items);
        mCallback = cb;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    /**
     * Gives callers the inner field, e.g. to add text watchers to it.
     */
    public EditText getmEditText() {
        return mEditText;
    }

    public void setCannotInput() {
        // Not focusable means no keyboard and no typing. The click listener then opens the list,
        // replacing any listener set earlier on the field.
        mEditText.setFocusable(false);
        mEditText.setCursorVisible(false);
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    private void showList() {
        // A second tap while the list is open closes it.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
            return;
        }
        // With no entries nothing opens, so setParent must come first.
        if (mItems.isEmpty()) {
            return;
        }
        View anchor = mAnchor != null ? mAnchor : this;
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the callback, so the IDropEdit can read the field and
                // find the picked entry.
                String item = mItems.get(position);
                mEditText.setText(item);
                mPopup.dismiss();
                if (mCallback != null) {
                    mCallback.OnClickCallback(item);
                }
            }
        });
        // The width is read now, so an anchor not yet laid out gives a width of 0. Focusable true
        // lets the back key close the list.
        mPopup = new PopupWindow(list, anchor.getWidth(), LayoutParams.WRAP_CONTENT, true);
        // With a background set, setOutsideTouchable lets a tap outside close the list.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(anchor);
    }

    /**
     * The drop-down arrow: a grey triangle pointing down.
     */
    private static class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Arrow(Context context) {
            super(context);
            paint.setColor(Color.rgb(0x8A, 0x8A, 0x8A));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The path is reused and rebuilt from the current size on every draw, e.g. at 96 by 96
            // pixels the corners are (24, 38.4), (72, 38.4) and (48, 62.4).
            path.reset();
            path.moveTo(w * 0.25f, h * 0.4f);
            path.lineTo(w * 0.75f, h * 0.4f);
            path.lineTo(w * 0.5f, h * 0.65f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}

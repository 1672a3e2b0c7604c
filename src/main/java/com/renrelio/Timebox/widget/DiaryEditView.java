/*
 * An EditText that draws ruled lines behind its text. As text is typed or deleted, it flies a
 * large copy of the character, in a random color, across the activity's content view. The
 * (Context, AttributeSet) constructor, which XML inflation uses, looks up the content container
 * and the screen height and installs a TextWatcher. The watcher compares the new text with the
 * cached previous text and calls update. update builds a temporary TextView, animates it between
 * the cursor's line and a point two thirds down the screen, and removes it when the animation
 * ends.
 */
package com.renrelio.Timebox.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.Px_Dip;

import java.util.Random;

public class DiaryEditView extends EditText {

    /**
     * The activity's android.R.id.content view. Flying characters are added to it and removed from
     * it.
     */
    private ViewGroup contentContainer;
    private int viewWidth;
    private int viewHeight;
    /**
     * The text as it was after the previous change; comparing lengths tells an insertion from a
     * deletion.
     */
    private String cacheStr = "";
    /**
     * Length of the text just before the current change.
     */
    private int textCount = 0;
    private int height;
    /**
     * Seven colors; update picks one at random for each flying character.
     */
    private int[] color = {

            Color.parseColor("#FF0000"),
            Color.parseColor("#FF7F00"),
            Color.parseColor("#FFFF00"),
            Color.parseColor("#00FF00"),
            Color.parseColor("#00FFFF"),
            Color.parseColor("#0000FF"),
            Color.parseColor("#8B00FF")

    };

    public DiaryEditView(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that calls init and setlistener, so only views built through it
     * get the flying-character effect.
     */
    public DiaryEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        setlistener();
    }

    public DiaryEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override

       protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize =  MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

       @Override
      protected void onDraw(Canvas canvas) {

        float startY1;
        float endY1;

        Paint p = getPaint();
        // Spacing between ruled lines: 37 dip, converted to px.
        int SpacingExtra = Px_Dip.dip2px(GlobalApplication.getInstance(),37);
        startY1 = 0;
        endY1 = 0;

        p.setColor(Color.parseColor("#000000"));

        // Lines start at y = 0 and step by the spacing; the +2 draws past the bottom edge.
        // Example: a 740 px height and 111 px spacing give 740/111 + 2 = 8 lines, the last at 777
        // px.
        for(int i = 0;i<getHeight()/SpacingExtra+2;i++){
            canvas.drawLine(0, startY1, getWidth(), endY1, p);
            startY1 += SpacingExtra;
            endY1 = startY1;
        }
        // The lines are drawn before super.onDraw, so the text paints over them.
        super.onDraw(canvas);
      }

    private void setlistener() {

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textCount = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When the text grows, the characters past the old length are animated in: "ab" to
                // "abc" gives substring(2) = "c". Otherwise, if there was earlier text, the last
                // character of that text is animated out: "abc" to "ab" gives 'c'.
                if (cacheStr.length() < s.length()) {
                    String txt = s.toString().substring(textCount);
                    update(String.valueOf(txt), true);
                } else if (cacheStr.length() > 0) {
                    char txt = cacheStr.charAt(cacheStr.length() - 1);
                    update(String.valueOf(txt), false);
                }

                cacheStr = s.toString();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void update(String last, boolean isT) {

        Layout layout = getLayout();
        // Without a layout there are no cursor coordinates, so nothing is animated.
        if (layout == null) {
            return;
        }

        final TextView textView = new TextView(getContext());
        // Math.random()*7 lies in [0, 7), so the cast gives an index from 0 to 6.
        textView.setTextColor(color[(int) (Math.random()*7)]);
        textView.setTextSize(30);
        textView.setText(String.valueOf(last));
        textView.setGravity(Gravity.CENTER);
        contentContainer.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // measure(0, 0) passes UNSPECIFIED specs, which gives the view its natural size before it
        // moves.
        textView.measure(0, 0);

        int pos = getSelectionStart();
        int line = layout.getLineForOffset(pos);
        // Baseline of the cursor's line plus an 82 dip offset. Ascent is negative, so baseline +
        // ascent is the top of the text on that line.
        int baseline = layout.getLineBaseline(line)+ Px_Dip.dip2px(GlobalApplication.getInstance(),82);
        int ascent = layout.getLineAscent(line);
        float x, y,x1,y1;

        // Typed text rises at the cursor's x, from two thirds down the screen to the cursor's
        // line. Deleted text goes the other way, from 70 px right of the cursor to a random x at
        // two thirds height. Example: a height of 1920 gives 1920/3*2 = 1280 in integer math.
        if (isT) {
            x = layout.getPrimaryHorizontal(pos) ;
            y = height / 3 * 2;
            x1 = x;
            y1=baseline+ascent;
        } else {
            // nextInt needs a positive bound, so the container must already have a width when this
            // runs.
            x1 = new Random().nextInt(contentContainer.getWidth());
            y1 = height / 3 * 2;
            x = layout.getPrimaryHorizontal(pos) + 70;
            y = baseline + ascent;
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator transX = ObjectAnimator.ofFloat(textView, "translationX", x, x1);
        ObjectAnimator transY = ObjectAnimator.ofFloat(textView, "translationY", y, y1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0.6f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0.6f, 1.2f);
        transY.setInterpolator(new DecelerateInterpolator());
        // Both translations and the scaling from 0.6 to 1.2 run together for 600 ms; only the
        // vertical move decelerates.
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each keystroke adds one child to the container, and removing it here keeps those
                // children from piling up.
                contentContainer.removeView(textView);

            }
        });
        set.playTogether(transX, transY, scaleX, scaleY);
        set.start();
    }

    private void init() {
        // Needs an Activity context, because the cast fails for any other kind.
        contentContainer = (ViewGroup)((Activity)getContext()).findViewById(android.R.id.content);

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display height in px, the basis for the two-thirds start and end points.
        height =wm.getDefaultDisplay().getHeight();

    }
}

/*
 * Plays a one-shot shake effect on a games screen: two views slide in opposite vertical directions
 * while a command is written through SPPService, and the screen's background layers are swapped
 * for the duration. An isStart flag blocks overlapping runs until the second view's animation
 * ends, and the fragment is kept in a field so the end callback can restore the backdrop.
 */
package com.renrelio.Timebox.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.fragment.game.GamesFragment;

public class WobbleAnimation {
    /**
     * True from an accepted start until animdn ends; startAnim does nothing while it is set.
     */
    private boolean isStart = false;
    private GamesFragment gm;
    public WobbleAnimation() {
    }

    public void startAnim(GamesFragment game,View v1,View v2){
        if (!isStart){
            gm = game;
            isStart = true;
            // Clears the main background and shows the other two layers; onAnimationEnd reverses
            // all three changes.
            game.getGame_bg_1().setBackground(null);
            game.getGame_bg_2().setVisibility(View.VISIBLE);
            game.getGame_bg_3().setVisibility(View.VISIBLE);
            //开始震动
            AnimationSet animup = new AnimationSet(true);
            // Each set runs two overlapping moves of half the view's own height: one over 0 to
            // 1000 ms, the other in the opposite direction from 500 to 1500 ms, so the set lasts
            // 1500 ms.
            TranslateAnimation mup0 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
            mup0.setDuration(1000);
            TranslateAnimation mup1 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
            mup1.setDuration(1000);
            mup1.setStartOffset(500);
            animup.addAnimation(mup0);
            animup.addAnimation(mup1);

            v1.startAnimation(animup);

            // Sends the shake command once per accepted start, right after the first view begins
            // moving.
            SPPService.getInstance().write(CmdManager.sendGameShark());


            AnimationSet animdn =new AnimationSet(true);
            TranslateAnimation mdn0 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
            mdn0.setDuration(1000);
            TranslateAnimation mdn1 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
            mdn1.setDuration(1000);
            mdn1.setStartOffset(500);
            animdn.addAnimation(mdn0);
            animdn.addAnimation(mdn1);

            v2.startAnimation(animdn);

            // Only animdn carries the listener; both sets have identical timing, so its end marks
            // the end of the whole effect.
            animdn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Rebuilds the arcade background through BitMapUtils with the window width and
                    // height, then hides the extra layers and clears isStart so the next call can
                    // run.
                    gm.getGame_bg_1().setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_arcade, WindowUtils.getWidth(), WindowUtils.getHeight()));
                    gm.getGame_bg_2().setVisibility(View.GONE);
                    gm.getGame_bg_3().setVisibility(View.GONE);
                    isStart = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

    }

}

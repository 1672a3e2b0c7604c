/*
 * Shows a blue-versus-red scoreboard in two TextViews as three-digit text and sends each button
 * change to the tool model as a scoreInfo carrying both scores. The TextViews hold the only live
 * score state: the guards, increments, decrements and outgoing orders all parse their current
 * text. Scores load from the cached row with _id 1 and are replaced by scoreInfo events received
 * on the main thread. That same row is rewritten on every event, on reset and when the fragment is
 * destroyed. Reset asks for confirmation in a dialog before clearing anything.
 */
package com.renrelio.Timebox.ui.fragment.tools;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.ScoreboardCache;
import com.renrelio.Timebox.bluetooth.scoreInfo;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.tools.biz.ToolsInterface;
import com.renrelio.Timebox.ui.fragment.tools.model.ToolModel;
import com.renrelio.Timebox.util.CreateDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.functions.Action1;

@ContentView(R.layout.fragment_scoreboard)
public class ScoreboardFragment extends BaseFragment {


    public ScoreboardFragment() {

    }

    /**
     * Returns a new fragment that holds the given toolbar; setUI and the back button both call it,
     * so it must not be null.
     */
    public static ScoreboardFragment getInstance(IToolBar toolbar) {
        ScoreboardFragment ourInstance = new ScoreboardFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    IToolBar toolbar;

    @ViewInject(R.id.text_tools_blue)
    TextView text_tools_blue;
    @ViewInject(R.id.text_tools_red)
    TextView text_tools_red;

    /**
     * Assigned in initView; every send and order request goes through it, so no click handler may
     * run before initView.
     */
    private ToolsInterface toolsInterface;

    @Override
    public void setUI() {
        // Hides the host toolbar while the board is shown; ToolsFragment.setUI makes it visible
        // again when the back button returns there.
        toolbar.setToolBarVisible(View.GONE);
        // Loads a font file from the app assets and applies it to both score displays.
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ARCADE.ttf");
        text_tools_blue.setTypeface(typeFace);
        text_tools_red.setTypeface(typeFace);
    }

    @Override
    public void initView(View view) {
        // Creates the model, subscribes to getOrder(1) and discards the emitted Boolean, then
        // registers for scoreInfo events, which onDestroy unregisters.
        toolsInterface = new ToolModel();
        toolsInterface.getOrder(1).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });
        EventBus.getDefault().register(this);
        initCache();
    }

    private void initCache() {
        // Looks up the single cache row with _id 1, the same key that insertDb and reset write.
        List<Object> objects = CreateDBUtils.selector("dibot_db",
                2,
                ScoreboardCache.class, "_id",
                1);
        // With no cached row the TextViews keep whatever text the layout gives them.
        if (objects == null || objects.size() == 0) return;
        ScoreboardCache scoreboardCache = (ScoreboardCache) objects.get(0);
        text_tools_blue.setText(getStringValue(scoreboardCache.getBlueScore()));
        text_tools_red.setText(getStringValue(scoreboardCache.getRedScore()));
    }

    @Event({R.id.image_scoreboard_back
            , R.id.image_blue_add,R.id.image_scoreboard_reset
            , R.id.image_red_add, R.id.iamge_blue_red, R.id.image_red_red})
    private void mOnClick(View view) {
        // Each team has an add and a subtract button; back swaps in the tools list and reset opens
        // the confirmation dialog.
        switch (view.getId()) {
            case R.id.image_blue_add:
                sendScoreAdd();
                break;
            case R.id.image_red_add:
                sendScoreAddRed();
                break;
            case R.id.image_red_red:
                sendScoreRedRed();
                break;
            case R.id.iamge_blue_red:
                sendScoreRed();
                break;
            case R.id.image_scoreboard_back:
                toolbar.refreshFragment(ToolsFragment.getInstance(toolbar));
                break;
            case R.id.image_scoreboard_reset:
                 stopWatchReset();
                break;
        }
    }

    /**
     * 红方加分
     */
    private void sendScoreAddRed() {
        // The guard keeps red within 0 to 999: at 999 adding is refused, while at 0 adding is
        // allowed and gives 001.
        if (checkFmValueRed(1)) {
            int timeNumber = Integer.parseInt(text_tools_red.getText().toString()) + 1;
            text_tools_red.setText(getStringValue(timeNumber));
            sendValueRed(timeNumber );
        }
    }

    /**
     * 红方减分
     */
    private void sendScoreRedRed() {
        if (checkFmValueRed(2)) {
            int timeNumber = Integer.parseInt(text_tools_red.getText().toString()) - 1;
            text_tools_red.setText(getStringValue(timeNumber));
            sendValueRed(timeNumber );

        }
    }

    /**
     * 蓝方加分
     */
    private void sendScoreAdd() {
        if (checkFmValue(1)) {
            int timeNumber = Integer.parseInt(text_tools_blue.getText().toString()) + 1;
            text_tools_blue.setText(getStringValue(timeNumber));
            sendValueBlue(timeNumber );

        }
    }

    /**
     * 发送蓝方分数
     *
     * @param timeNumber 蓝方新分数
     */
    private void sendValueBlue(int timeNumber ) {
        // The order always carries both scores, so the unchanged red score is parsed back from its
        // TextView; on_off is true for every score change and false only in reset.
        int red_score = Integer.parseInt(text_tools_red.getText().toString());
        scoreInfo scoreInfo = new scoreInfo();
        scoreInfo.blue_score = timeNumber;
        scoreInfo.red_score = red_score;
        scoreInfo.on_off = true;
        toolsInterface.sendOrder(scoreInfo).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        });
    }

    /**
     * 发送红方分数
     *
     * @param timeNumber 红方新分数
     */
    private void sendValueRed(int timeNumber ) {
        scoreInfo scoreInfo = new scoreInfo();
        // Mirrors sendValueBlue: the blue score is read from its display so the order holds the
        // current pair.
        int blue_score = Integer.parseInt(text_tools_blue.getText().toString());
        scoreInfo.red_score = timeNumber;
        scoreInfo.blue_score = blue_score;
        scoreInfo.on_off = true;
        toolsInterface.sendOrder(scoreInfo).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        });
    }

    /**
     * 蓝方减分
     */
    private void sendScoreRed() {
        if (checkFmValue(2)) {
            // At 0 checkFmValue(2) returns false, so the blue score never goes below zero here.
            int timeNumber = Integer.parseInt(text_tools_blue.getText().toString()) - 1;
            text_tools_blue.setText(getStringValue(timeNumber));
            sendValueBlue(timeNumber );
        }
    }


    /**
     * 分数补零为三位，小于等于0显示000
     *
     * @param timeNumber
     */
    private String getStringValue(int timeNumber) {
        // Pads to three digits: 7 gives 007, 42 gives 042, 150 stays 150, and zero or any negative
        // gives 000; values above 999 print in full.
        String valuStr = "";
        if (timeNumber > 0 && timeNumber < 10) {
            valuStr = "00" + timeNumber;
        } else if (timeNumber >= 10 && timeNumber <= 99) {
            valuStr = "0" + timeNumber;
        } else if (timeNumber <= 0) {
            valuStr = "000";
        }else {
            valuStr = String.valueOf(timeNumber);
        }
        return valuStr;
    }


    /**
     * 检查分数调整后是否仍在 0-999 范围内
     *
     * @param state 1 加 2减
     * @return 是否可以调整
     */
    private boolean checkFmValue(int state) {
        // Returns true only when the step keeps the score within 0 to 999. For add (1), 0 is
        // nudged to 1 so it passes and 999 fails. For subtract (2), 999 is nudged to 998 so it
        // passes and 0 fails.
        boolean isCanGo = false;
        String content = text_tools_blue.getText().toString();
        // An empty display gives false, so no change is made or sent.
        if (!TextUtils.isEmpty(content)) {
            int preSet = Integer.parseInt(content);
            if (state == 2 && preSet == 999) {
                preSet -= 1;
            }
            if (state == 1 && preSet == 0) {
                preSet += 1;
            }
            if (preSet > 0 && preSet < 999) {
                isCanGo = true;
            }
        }

        return isCanGo;
    }

    /**
     * 检查分数调整后是否仍在 0-999 范围内
     *
     * @param state 1 加 2减
     * @return 是否可以调整
     */
    private boolean checkFmValueRed(int state) {
        // Applies the same checks as checkFmValue, but to the red display.
        boolean isCanGo = false;
        String content = text_tools_red.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            int preSet = Integer.parseInt(content);
            if (state == 2 && preSet == 999) {
                preSet -= 1;
            }
            if (state == 1 && preSet == 0) {
                preSet += 1;
            }
            if (preSet > 0 && preSet < 999) {
                isCanGo = true;
            }
        }

        return isCanGo;
    }

    /**
     * 重置比分
     */
    private void stopWatchReset() {
        final TimeBoxDialog timeBoxDialog = new TimeBoxDialog(getActivity());
        timeBoxDialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setEdit(false)
                .setMsg(getString(R.string.tools_scoreboard_reset));
        timeBoxDialog.setPositiveButton(getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only on_off is set, to false, before the order is sent; the score fields
                        // are left unassigned.
                        scoreInfo scoreInfo = new scoreInfo();
                        scoreInfo.on_off = false;
                        toolsInterface.sendOrder(scoreInfo).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {

                            }
                        });
                        // Writes 0 and 0 into row _id 1 so that initCache later restores a cleared
                        // board.
                        ScoreboardCache scoreboardCache = new ScoreboardCache();
                        scoreboardCache.setBlueScore(0);
                        scoreboardCache.setRedScore(0);
                        scoreboardCache.set_id(1);
                        insertDb(scoreboardCache);
                        timeBoxDialog.setCancelable(true);
                        text_tools_blue.setText("000");
                        text_tools_red.setText("000");
                    }
                });
        timeBoxDialog.setNegativeButton(getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeBoxDialog.setCancelable(true);
                    }
                });
        timeBoxDialog.show();
    }

    /**
     * Score updates arriving through EventBus on the main thread replace both displays and are
     * stored in the cache row; nothing is sent back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mSubscribe(scoreInfo scoreInfo) {
        if (scoreInfo != null) {
            text_tools_red.setText(getStringValue(scoreInfo.red_score));
            text_tools_blue.setText(getStringValue(scoreInfo.blue_score));
            ScoreboardCache scoreboardCache = new ScoreboardCache();
            scoreboardCache.setBlueScore(scoreInfo.blue_score);
            scoreboardCache.setRedScore(scoreInfo.red_score);
            scoreboardCache.set_id(1);
            insertDb(scoreboardCache);
        }
    }

    /**
     * Builds the _id 1 row from the displayed text; Integer.parseInt throws NumberFormatException
     * if either display is not a number.
     */
    public ScoreboardCache getScoreCache() {
        ScoreboardCache scoreboardCache = new ScoreboardCache();
        scoreboardCache.set_id(1);
        scoreboardCache.setBlueScore(Integer.parseInt(text_tools_blue.getText().toString()));
        scoreboardCache.setRedScore(Integer.parseInt(text_tools_red.getText().toString()));
        return scoreboardCache;
    }

    /**
     * Updates row _id 1 if a row with that key exists and saves a new one otherwise, so the table
     * keeps one score row.
     */
    public void insertDb(ScoreboardCache scoreboardCache) {
        List<Object> objects = CreateDBUtils.selector("dibot_db",
                2,
                ScoreboardCache.class, "_id",
                1);
        if (objects == null || objects.size() == 0) {
            CreateDBUtils.save("dibot_db",
                    2, scoreboardCache);
        } else {
            CreateDBUtils.update("dibot_db",
                    2, scoreboardCache);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregisters first so no event changes the displays during the final save of the shown
        // scores.
        insertDb(getScoreCache());
    }
}

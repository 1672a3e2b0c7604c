/*
 * A picker screen with two modes fixed at creation. With mode true, the seven rows toggle weekdays
 * independently; the choice is kept as a seven-entry 0/1 array and converted to and from one
 * packed repeat value through ViewModel. With mode false, only the first four rows act, as a
 * single choice stored in type. The starting value comes from the sticky PlannerItemBean on
 * EventBus, or from ViewModel.REPEAT or SHOW when none is posted. Only the toolbar close button
 * sets isOk; leaving any other way runs SqlModel.updateItemType when the fragment is destroyed.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.SqlModel;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_choice)
public class ChoiceFragment extends BaseFragment {

    /**
     * Host toolbar, set only by newInstance; initView uses it for the title, the close button and
     * visibility.
     */
    private IToolBar itb;
    @ViewInject(R.id.week_txt_1)
    TextView week_txt_1;
    @ViewInject(R.id.week_txt_2)
    TextView week_txt_2;
    @ViewInject(R.id.week_txt_3)
    TextView week_txt_3;
    @ViewInject(R.id.week_txt_4)
    TextView week_txt_4;
    @ViewInject(R.id.week_txt_5)
    TextView week_txt_5;
    @ViewInject(R.id.week_txt_6)
    TextView week_txt_6;
    @ViewInject(R.id.week_txt_7)
    TextView week_txt_7;

    /**
     * Check marks for rows 1 to 7: entry 0 of bytes drives week_check_1, entry 6 drives
     * week_check_7. With mode false, rows 1 to 4 are the four choices.
     */
    @ViewInject(R.id.week_check_1)
    ImageView week_check_1;
    @ViewInject(R.id.week_check_2)
    ImageView week_check_2;
    @ViewInject(R.id.week_check_3)
    ImageView week_check_3;
    @ViewInject(R.id.week_check_4)
    ImageView week_check_4;
    @ViewInject(R.id.week_check_5)
    ImageView week_check_5;
    @ViewInject(R.id.week_check_6)
    ImageView week_check_6;
    @ViewInject(R.id.week_check_7)
    ImageView week_check_7;

    @ViewInject(R.id.week_xian_5)
    LinearLayout week_xian_5;
    @ViewInject(R.id.week_xian_6)
    LinearLayout week_xian_6;
    @ViewInject(R.id.week_xian_7)
    LinearLayout week_xian_7;

    private PlannerItemBean bean;
    /**
     * One entry per row, 1 for selected and 0 for not; with mode true, setVisibility replaces it
     * with the array decoded from the packed value.
     */
    private byte[] bytes;
    /**
     * True for the repeat picker, false for the show picker; set only by newInstance.
     */
    private boolean mode;
    /**
     * Show-mode choice from 0 to 3, last set by setVisibility.
     */
    private int type;
    /**
     * Set only by the toolbar close button; onDestroy reads it.
     */
    private boolean isOk;

    /**
     * The fragment must be created through here, since itb and mode are set nowhere else.
     */
    public static ChoiceFragment newInstance(IToolBar itb, boolean mode) {
        ChoiceFragment fragment = new ChoiceFragment();
        fragment.itb = itb;
        fragment.mode = mode;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        // getStickyEvent reads the bean without removing it, and returns null when none has been
        // posted.
        bean = EventBus.getDefault().getStickyEvent(PlannerItemBean.class);
        // Starts all zero; with mode true, setVisibility overwrites it.
        bytes = new byte[7];
        ViewModel.initView(mode, this);
        itb.setToolBarVisible(View.VISIBLE);
        itb.setCloseVisible(true);
        // Without a bean the title is left unchanged and the screen shows the default packed value
        // or choice from ViewModel.
        if (bean != null) {
            if (mode) {
                itb.setTitle(getString(R.string.planner_repeat));
                setVisibility(bean.getRepeat());
            } else {
                itb.setTitle(getString(R.string.planner_show));
                setVisibility(bean.getShow());
            }
        } else {
            if (mode) {
                setVisibility(ViewModel.REPEAT);
            } else {
                setVisibility(ViewModel.SHOW);
            }
        }
        // This button marks the edit as accepted, so onDestroy skips SqlModel.updateItemType, and
        // it returns RESULT_OK to the host activity.
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOk = true;
                Intent intent = new Intent();
                if (mode) {
                }
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * A click flips that row's entry in bytes: a visible check means the row was selected, so the
     * entry becomes 0, otherwise 1. With mode false, rows 1 to 4 also call setShow, which selects
     * only that row; rows 5 to 7 change only bytes and nothing on screen.
     */
    @Event({R.id.week_1, R.id.week_2, R.id.week_3, R.id.week_4, R.id.week_5, R.id.week_6, R.id.week_7})
    private void onButListener(View view) {
        switch (view.getId()) {
            case R.id.week_1:
                if (week_check_1.getVisibility() == View.VISIBLE) {
                    bytes[0] = (byte) 0x0;
                } else {
                    bytes[0] = (byte) 0x1;
                }
                setShow(0);
                break;
            case R.id.week_2:
                if (week_check_2.getVisibility() == View.VISIBLE) {
                    bytes[1] = (byte) 0x0;
                } else {
                    bytes[1] = (byte) 0x1;
                }
                setShow(1);
                break;
            case R.id.week_3:
                if (week_check_3.getVisibility() == View.VISIBLE) {
                    bytes[2] = (byte) 0x0;
                } else {
                    bytes[2] = (byte) 0x1;
                }
                setShow(2);
                break;
            case R.id.week_4:
                if (week_check_4.getVisibility() == View.VISIBLE) {
                    bytes[3] = (byte) 0x0;
                } else {
                    bytes[3] = (byte) 0x1;
                }
                setShow(3);
                break;
            case R.id.week_5:
                if (week_check_5.getVisibility() == View.VISIBLE) {
                    bytes[4] = (byte) 0x0;
                } else {
                    bytes[4] = (byte) 0x1;
                }
                break;
            case R.id.week_6:
                if (week_check_6.getVisibility() == View.VISIBLE) {
                    bytes[5] = (byte) 0x0;
                } else {
                    bytes[5] = (byte) 0x1;
                }
                break;
            case R.id.week_7:
                if (week_check_7.getVisibility() == View.VISIBLE) {
                    bytes[6] = (byte) 0x0;
                } else {
                    bytes[6] = (byte) 0x1;
                }
                break;
        }
        // With mode true, the rows are redrawn from the updated array: hex2To10 packs it and
        // setVisibility decodes it again.
        if (mode) {
            setVisibility(ViewModel.hex2To10(bytes));
        }
    }

    /**
     * Reads repeat according to mode. With mode true it is a packed weekday value, cast to a byte
     * and expanded into bytes by ViewModel.getByteArray. With mode false it is a single choice
     * from 0 to 3.
     */
    private void setVisibility(int repeat) {
        if (mode) {
            bytes = ViewModel.getByteArray((byte) repeat);
            // Entry i drives week_check_(i+1): exactly 1 shows it, and any other value hides it.
            // Entries past index 6 match no case and are ignored.
            for (int i = 0; i < bytes.length; i++) {
                switch (i) {
                    case 0:
                        if (bytes[i] == 1) {
                            week_check_1.setVisibility(View.VISIBLE);
                        } else {
                            week_check_1.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (bytes[i] == 1) {
                            week_check_2.setVisibility(View.VISIBLE);
                        } else {
                            week_check_2.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (bytes[i] == 1) {
                            week_check_3.setVisibility(View.VISIBLE);
                        } else {
                            week_check_3.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (bytes[i] == 1) {
                            week_check_4.setVisibility(View.VISIBLE);
                        } else {
                            week_check_4.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if (bytes[i] == 1) {
                            week_check_5.setVisibility(View.VISIBLE);
                        } else {
                            week_check_5.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if (bytes[i] == 1) {
                            week_check_6.setVisibility(View.VISIBLE);
                        } else {
                            week_check_6.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        if (bytes[i] == 1) {
                            week_check_7.setVisibility(View.VISIBLE);
                        } else {
                            week_check_7.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } else {
            // Exactly one of the first four checks is shown: repeat 2 sets type to 2 and shows
            // only week_check_3. A value outside 0 to 3 leaves type and every check unchanged.
            switch (repeat) {
                case 0:
                    type = 0;
                    week_check_1.setVisibility(View.VISIBLE);
                    week_check_2.setVisibility(View.GONE);
                    week_check_3.setVisibility(View.GONE);
                    week_check_4.setVisibility(View.GONE);
                    break;
                case 1:
                    type = 1;
                    week_check_1.setVisibility(View.GONE);
                    week_check_2.setVisibility(View.VISIBLE);
                    week_check_3.setVisibility(View.GONE);
                    week_check_4.setVisibility(View.GONE);
                    break;
                case 2:
                    type = 2;
                    week_check_1.setVisibility(View.GONE);
                    week_check_2.setVisibility(View.GONE);
                    week_check_3.setVisibility(View.VISIBLE);
                    week_check_4.setVisibility(View.GONE);
                    break;
                case 3:
                    type = 3;
                    week_check_1.setVisibility(View.GONE);
                    week_check_2.setVisibility(View.GONE);
                    week_check_3.setVisibility(View.GONE);
                    week_check_4.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Acts only when mode is false; with mode true, onButListener redraws the rows from bytes
     * instead.
     */
    public void setShow(int t) {
        if (!mode) {
            setVisibility(t);
        }
    }

    /**
     * Leaving by any route other than the toolbar close button runs SqlModel.updateItemType before
     * the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        if (!isOk) {
            SqlModel.updateItemType();
        }
        super.onDestroy();
    }

    /**
     * Public accessors for the injected views, used by code that is handed this fragment, such as
     * ViewModel.initView(mode, this).
     */
    public ImageView getWeek_check_1() {
        return week_check_1;
    }

    public ImageView getWeek_check_2() {
        return week_check_2;
    }

    public ImageView getWeek_check_3() {
        return week_check_3;
    }

    public ImageView getWeek_check_4() {
        return week_check_4;
    }

    public ImageView getWeek_check_5() {
        return week_check_5;
    }

    public ImageView getWeek_check_6() {
        return week_check_6;
    }

    public ImageView getWeek_check_7() {
        return week_check_7;
    }

    public TextView getWeek_txt_1() {
        return week_txt_1;
    }

    public TextView getWeek_txt_2() {
        return week_txt_2;
    }

    public TextView getWeek_txt_3() {
        return week_txt_3;
    }

    public TextView getWeek_txt_4() {
        return week_txt_4;
    }

    public TextView getWeek_txt_5() {
        return week_txt_5;
    }

    public TextView getWeek_txt_6() {
        return week_txt_6;
    }

    public TextView getWeek_txt_7() {
        return week_txt_7;
    }

    public LinearLayout getWeek_xian_7() {
        return week_xian_7;
    }

    public LinearLayout getWeek_xian_6() {
        return week_xian_6;
    }

    public LinearLayout getWeek_xian_5() {
        return week_xian_5;
    }

    /**
     * Returns the toolbar passed to newInstance.
     */
    public IToolBar getItb() {
        return itb;
    }
}

/*
 * Creates or edits one planner item and writes it through SqlModel. initView takes a sticky
 * PlannerItemBean from EventBus if there is one, fills the views through ViewModel and marks the
 * bean MAINTYPE; otherwise it builds a NEWTYPE bean with both times at "00:00". Each click
 * handler, the time dialogs and the DesignData picture event write into that one bean. The toolbar
 * confirm button copies the title, switch and week flags into it, checks it with
 * ViewModel.inspect, saves it and swaps in DailyPlannerkFragment. onDestroy undoes unsaved work
 * and clears the shared EventBus and ViewModel state.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AlarmWeekAdapter;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.SqlModel;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.widget.UISwitchButton;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_currency_planner)
public class CurrencyPlannerFragment extends BaseFragment {

    @ViewInject(R.id.title)
    EditText title;

    @ViewInject(R.id.time_end)
    TextView time_end;


    @ViewInject(R.id.time_start)
    TextView time_start;


    @ViewInject(R.id.image)
    ImageView image;


    @ViewInject(R.id.mSwitch)
    UISwitchButton mSwitch;


    @ViewInject(R.id.week)
    RecyclerView week;


    @ViewInject(R.id.show_txt_1)
    TextView show_txt_1;

    @ViewInject(R.id.show_txt_2)
    TextView show_txt_2;


    @ViewInject(R.id.show_txt_3)
    TextView show_txt_3;


    @ViewInject(R.id.show_txt_4)
    TextView show_txt_4;

    /**
     * The item being edited. Every handler writes into it, and it is what the confirm button
     * validates and saves.
     */
    private PlannerItemBean updateBean;

    /**
     * Set only after a save passes ViewModel.inspect; while it stays false, onDestroy calls
     * SqlModel.updateItemType.
     */
    private boolean isOk;

    private AlarmWeekAdapter weekAdapter;

    /**
     * Assigned only in newInstance, so the fragment must be created through it.
     */
    private IToolBar itb;


    public static CurrencyPlannerFragment newInstance(IToolBar itb) {
        CurrencyPlannerFragment fragment = new CurrencyPlannerFragment();
        fragment.itb = itb;
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        // Registering is needed for onMessageEvent to receive DesignData; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ViewModel.initRecyclerView(this);
        mSwitch.setChecked(true);
        // DailyPlannerkFragment posts the tapped item as a sticky event, so a non-null result
        // means an existing item is being edited.
        updateBean = EventBus.getDefault().getStickyEvent(PlannerItemBean.class);
        if (updateBean == null) {
            updateBean = new PlannerItemBean();
            updateBean.setType(ViewModel.NEWTYPE);
            updateBean.setStartTime("00:00");
            updateBean.setEndTime("00:00");
        } else {
            ViewModel.initCurrenView(this, updateBean);
            updateBean.setType(ViewModel.MAINTYPE);
            // The repeat value is kept as an int and expanded into one 0/1 flag per day for the
            // adapter; the confirm button packs the flags back with ViewModel.hex2To10.
            // weekAdapter must already be set through setWeekAdapter here.
            weekAdapter.setIsCheck(ViewModel.getByteArray((byte) updateBean.getRepeat()));
        }
        // show holds 0 to 3 and picks the option text to highlight; the chosen view is passed
        // first and the other three after it. Any other value matches no case and nothing is
        // highlighted.
        switch (updateBean.getShow()) {
            case 0:
                ViewModel.setTextColor(show_txt_1, show_txt_2, show_txt_3, show_txt_4);
                break;
            case 1:
                ViewModel.setTextColor(show_txt_2, show_txt_1, show_txt_3, show_txt_4);
                break;
            case 2:
                ViewModel.setTextColor(show_txt_3, show_txt_1, show_txt_2, show_txt_4);
                break;
            case 3:
                ViewModel.setTextColor(show_txt_4, show_txt_1, show_txt_2, show_txt_3);
                break;
        }
        itb.setTitle(getString(R.string.planner));
        itb.setToolBarVisible(View.VISIBLE);
        itb.setButVisible(View.GONE);
        itb.setTitle(getString(R.string.planner));
        itb.setCloseVisible(true);
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        itb.setPlusView(getResources().getDrawable(R.drawable.icon_arrow_yes_w3x));
        itb.setPlusVisible(View.VISIBLE);
        itb.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBean.setTitle(title.getText().toString());
                updateBean.setMusicSwitch(mSwitch.isChecked());
                updateBean.setRepeat(ViewModel.hex2To10(weekAdapter.getIsCheck()));
                if (ViewModel.inspect(getActivity(), updateBean)) {
                    isOk = true;
                    // The flag is true while the sticky PlannerItemBean still exists, that is,
                    // when an existing item is being updated rather than created.
                    SqlModel.updateOrNewPlannerItem(updateBean, EventBus.getDefault().getStickyEvent(PlannerItemBean.class) != null);
                    itb.refreshFragment(DailyPlannerkFragment.newInstance(itb));
                }
            }
        });

        weekAdapter.setOnItemClickListener(new AlarmWeekAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The flag is flipped in place in the adapter's own array (0 becomes 1, anything
                // else becomes 0), so the list must then be redrawn.
                byte check = weekAdapter.getIsCheck()[pos];
                if (check == 0) {
                    weekAdapter.getIsCheck()[pos] = 1;
                } else {
                    weekAdapter.getIsCheck()[pos] = 0;
                }
                weekAdapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * One handler for every listed view, dispatched on view.getId().
     */
    @Event({2131231531, 2131231530, 2131231447, 2131231448, 2131231446, 2131231459, 2131231460, 2131231461, 2131231462})
    private void onButListener(View view){
        switch (view.getId()){
            case  R.id.select_img:
                // The picked picture is applied when a DesignData event reaches onMessageEvent.
                Intent intent = new Intent(getActivity(), PackingActivity.class);
                intent.putExtra("view_type", GalleryEnum.TIME_GALLEY);
                startActivity(intent);
                break;
            case R.id.show_txt_1:
                // The choice is stored in the bean and highlighted the same way initView does.
                updateBean.setShow(0);
                ViewModel.setTextColor(show_txt_1,show_txt_2,show_txt_3,show_txt_4);
                break;
            case R.id.show_txt_2:
                updateBean.setShow(1);
                ViewModel.setTextColor(show_txt_2,show_txt_1,show_txt_3,show_txt_4);
                break;
            case R.id.show_txt_3:
                updateBean.setShow(2);
                ViewModel.setTextColor(show_txt_3,show_txt_1,show_txt_2,show_txt_4);
                break;
            case R.id.show_txt_4:
                updateBean.setShow(3);
                ViewModel.setTextColor(show_txt_4,show_txt_1,show_txt_2,show_txt_3);
                break;
            case R.id.time_start:
                newDialog(true);
                break;
            case R.id.time_end:
                newDialog(false);
                break;
        }
    }


    /**
     * The dialog opens at the current time and follows the device's 24-hour setting. The label
     * uses the device format, while the bean always gets a zero-padded 24-hour "HH:mm". Example:
     * 21:05 on a 12-hour device shows "09:05" but stores "21:05".
     */
    public void newDialog(final boolean isStart) {
        Calendar cal =Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                if(isStart){
                    if(DateFormat.is24HourFormat(getActivity())){
                        // Hours and minutes below 10 get a leading "0" through string
                        // concatenation, so 7 becomes "07".
                        time_start.setText((hourOfDay<10?"0"+hourOfDay:hourOfDay)+":"+(minute<10?"0"+minute:minute));
                    }else {
                        time_start.setText(hour24To12(hourOfDay)+":"+(minute<10?"0"+minute:minute));
                    }
                    updateBean.setStartTime((hourOfDay<10?"0"+hourOfDay:hourOfDay)+":"+(minute<10?"0"+minute:minute));
                }else{
                    if(DateFormat.is24HourFormat(getActivity())){
                        time_end.setText((hourOfDay<10?"0"+hourOfDay:hourOfDay)+":"+(minute<10?"0"+minute:minute));
                    }else {
                        time_end.setText(hour24To12(hourOfDay)+":"+(minute<10?"0"+minute:minute));
                    }
                    updateBean.setEndTime((hourOfDay<10?"0"+hourOfDay:hourOfDay)+":"+(minute<10?"0"+minute:minute));
                }
            }
        }, hour, minute,DateFormat.is24HourFormat(getActivity()));
        dialog.show();
    }



    /**
     * Maps 0 and 12 to "12", 1 to 9 to "01" to "09", keeps 10 and 11, and maps 13 to 21 to "01" to
     * "09" and 22 and 23 to "10" and "11". Example: 21 is not 0 or 12 and is not below 12; 21 - 12
     * = 9 is between 1 and 9, so the result is "09".
     */
    public String hour24To12(int hour){
        String hourStr="";
        if(hour == 0 | hour == 12){
            hourStr+=12;
        }else {
            if(hour<12&hour>=10){
                hourStr+=hour;
            }else if(hour<10){
                hourStr+=("0"+hour);
            }else{
                if(hour-12<10&hour-12>0){
                    hourStr+=("0"+(hour-12));
                }else if(hour - 12>=10){
                    hourStr+=(hour-12);
                }else if(hour - 12< 10){
                    hourStr+=("0"+(hour-12));
                }
            }
        }
        return hourStr;
    }


    @Subscribe
    public  void  onMessageEvent(DesignData event){
        // The raw bytes go into the bean; only the scaled bitmap is shown.
        updateBean.setPicture(event.data);
        // The bitmap is delivered on the main thread because setting it touches the ImageView.
        ColorUtils._zoomBitmapFromBytes(event.data, event.width, event.height)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        image.setImageBitmap(bitmap);
                    }
                });
        // Removing the sticky event keeps it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Leaving without a successful save calls SqlModel.updateItemType.
        if (!isOk) {
            SqlModel.updateItemType();
        }
        if (updateBean != null) {
            // Removing the sticky item makes the next editor start a new item unless another item
            // is posted first.
            EventBus.getDefault().removeStickyEvent(updateBean);
        }
        // These static ViewModel values are shared, so they are reset for the next editor.
        ViewModel.REPEAT = 0;
        ViewModel.SHOW = 0;
        super.onDestroy();
    }

    /**
     * These getters give the injected views to helpers that receive this fragment, such as
     * ViewModel.initCurrenView and initRecyclerView.
     */
    public EditText getTitle() {
        return title;
    }



    public TextView getTime_end() {
        return time_end;
    }


    public TextView getTime_start() {
        return time_start;
    }


    public ImageView getImage() {
        return image;
    }


    public UISwitchButton getmSwitch() {
        return mSwitch;
    }


    public RecyclerView getWeek() {
        return week;
    }

    /**
     * The only place weekAdapter is assigned, so it must run before initView reaches the repeat
     * flags and the click listener.
     */
    public void setWeekAdapter(AlarmWeekAdapter weekAdapter) {
        this.weekAdapter = weekAdapter;
    }
}

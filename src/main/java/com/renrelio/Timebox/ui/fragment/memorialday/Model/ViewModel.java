/*
 * Drives the dialogs that edit a memorial day on a MemorialNewFragment, and keeps all chosen
 * values on that fragment. A DatePickerDialog writes the year, month and day back and refreshes a
 * zero-padded MM-DD label. A time dialog built from two PickerViews updates the fragment's hour,
 * minute and AM/PM string as the wheels move, and OK composes the time text. setAm, setPm and
 * goneAMPM act on whatever view DialogUtils currently holds, so they depend on getInsatnce having
 * inflated the time layout first.
 */
package com.renrelio.Timebox.ui.fragment.memorialday.Model;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.fragment.memorialday.MemorialNewFragment;
import com.renrelio.Timebox.util.DialogUtils;
import com.renrelio.Timebox.util.Px_Dip;
import com.renrelio.Timebox.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ViewModel {

    /**
     * 对设置纪念日日期的日历UI进行设置设置
     *  @param fragment 主页面对象
     */
    public static void initDatePickerDialog(final MemorialNewFragment fragment) {
        // The dialog opens on the fragment's stored year, month and day. On confirmation, all
        // three are replaced, with month 0-based as DatePicker supplies it, and the getDate()
        // label is redrawn from the month and day.
        LogUtil.e("getmYear--------------->"+fragment.getmYear());
        DatePickerDialog.OnDateSetListener mDateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        fragment.setmYear(year);
                        fragment.setmMonth(monthOfYear);
                        fragment.setmDay(dayOfMonth);
                        updateDisplay(fragment.getmMonth(), fragment.getmDay(),fragment.getDate());
                    }
                };
        new DatePickerDialog(fragment.getActivity(),
                mDateSetListener,
                fragment.getmYear(), fragment.getmMonth(), fragment.getmDay()).show();
    }

    /**
     * 为TextView设置日期
     *
     * @param monthOfYear    传递月份
     * @param mDay             传递日期
     * @param mDateDisplay    日期
     */
     public static void updateDisplay(int monthOfYear, int mDay,TextView mDateDisplay) {
        // The four branches pad month and day to two digits independently. Examples: monthOfYear 2
        // and day 5 give "03-05"; monthOfYear 10 and day 7 give "11-07".
        if (monthOfYear+1 < 10 & mDay < 10) {
            mDateDisplay.setText(
                    new StringBuilder()
                            // Month is 0 based so add 1
                            .append("0").append(monthOfYear + 1).append("-")
                            .append("0").append(mDay));
        } else if (monthOfYear+1 >= 10 & mDay >= 10) {
            mDateDisplay.setText(
                    new StringBuilder()
                            // Month is 0 based so add 1
                            .append(monthOfYear + 1).append("-")
                            .append(mDay));
        } else if (monthOfYear+1 < 10 & mDay >= 10) {
            mDateDisplay.setText(
                    new StringBuilder()
                            // Month is 0 based so add 1
                            .append("0").append(monthOfYear + 1).append("-")
                            .append(mDay));
        } else if (monthOfYear+1 >= 10 & mDay < 10) {
            mDateDisplay.setText(
                    new StringBuilder()
                            // Month is 0 based so add 1
                            .append(monthOfYear + 1).append("-")
                            .append("0").append(mDay));
        }
    }

    /**
     * 设置小时的pickerView的数量显示列表
     *
     * @param hourPv   pickerview控件
     * @param is24Hour 是否是24小时显示模式
     */
    public static ArrayList getHourList(PickerView hourPv, boolean is24Hour) {
        // Either mode yields 24 labels: "00" to "23", or "01,AM" to "12,AM" followed by "01,PM" to
        // "12,PM".
        ArrayList<String> hourList = new ArrayList<>();
        if(is24Hour) {
            for (int i = 0; i < 24; i++) {
                hourList.add(i < 10 ? "0" + i : "" + i);
            }
        }else {
            int i;
            for (i = 1; i < 13; i++) {
                hourList.add(i < 10 ? "0" + i + ",AM" : i + ",AM");
            }
            for (i = 1; i < 13; i++) {
                hourList.add(i < 10 ? "0" + i + ",PM" : i + ",PM");
            }
        }
        // selectTime sets the brush color to 0 right after this call, replacing this value.
        hourPv.setBrushColor(0xffffff);
        return hourList;
    }

    /**
     * 选择进入纪念日界面显示的时间
     * @param fragment 主界面的对象
     * */
    public static void selectTime(final MemorialNewFragment fragment) {
        // The 24-hour setting read here shapes the wheels. The OK handler reads it again when it
        // formats the time.
        final boolean  is24Hour = DateFormat.is24HourFormat(fragment.getContext());
        List<String> hourList, minuteList;
        minuteList = new ArrayList<>();
        // These localized strings are compared with fragment.getAM(), which is how the fragment
        // stores the AM/PM choice.
        final String sAM = fragment.getString(R.string.alarm_am);
        final String sPM = fragment.getString(R.string.alarm_pm);
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i : "" + i);
        }
        // DialogUtils keeps the inflated view statically, so every getmView() lookup below and in
        // the AM/PM helpers reads this dialog's layout.
        final AlertDialog dialog = DialogUtils.getInsatnce(fragment.getActivity(), R.layout.memorial_time_item);
        PickerView hourPv = (PickerView) DialogUtils.getmView().findViewById(R.id.Remind_hour);
        PickerView minutePv = (PickerView) DialogUtils.getmView().findViewById(R.id.Remind_minute);

        hourList = getHourList(hourPv, is24Hour);
        hourPv.setBrushColor(0);
        hourPv.setData(hourList);
        if(is24Hour) {
            hourPv.setSelected(fragment.getHour());
        }else {
            // The suffix is appended to the fragment's current hour so the preselection has the
            // "hour,AM" form used by the 12-hour labels.
            if (fragment.getAM().equals(sAM)) {
                hourPv.setSelected(fragment.getHour() + ",AM");
            } else {
                hourPv.setSelected(fragment.getHour() + ",PM");
            }
        }
        hourPv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String am_pm_param) {
                if(is24Hour) {
                    fragment.setHour(Integer.parseInt(text));
                }else {
                    // Converts a 12-hour pick to 24-hour before storing it. 12 AM becomes 0, 12 PM
                    // stays 12, and other PM hours add 12, e.g. "03" with PM gives 15. The AM/PM
                    // highlight is also switched.
                    int hour_tmp = Integer.parseInt(text);
                    if (am_pm_param.equals("AM")) {
                        if (hour_tmp == 12) {
                            hour_tmp = 0;
                        }
                        fragment.setAM(sAM);
                        setAm();
                    } else {
                        if (hour_tmp != 12) {
                            hour_tmp = hour_tmp + 12;
                        }
                        fragment.setAM(sPM);
                        setPm();
                    }
                    fragment.setHour(hour_tmp);
                }
            }
        },!is24Hour);

        minutePv.setBrushColor(0);
        minutePv.setData(minuteList);
        minutePv.setSelected(fragment.getMin());
        minutePv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String am_pm_param) {
               // The minute is stored as the wheel text, "00" to "59".
               fragment.setMin(text);
            }
        });
        DialogUtils.getmView().findViewById(R.id.Remind_time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In 12-hour form, the text is the AM/PM label, two spaces, then hour:minute. Any
                // AM/PM value other than sAM is written as sPM.
                boolean format24 = DateFormat.is24HourFormat(fragment.getContext());
                if(format24) {
                    fragment.setTime(fragment.getHour() + ":" + fragment.getMin());
                }else {
                    String am;
                    if (fragment.getAM().equals(sAM)) {
                        am = sAM;
                    } else {
                        am = sPM;
                    }
                    fragment.setTime(am + "  " + fragment.getHour() + ":" + fragment.getMin());
                }
                dialog.dismiss();
            }
        });
        // The AM/PM labels are styled once the dialog is shown. In 24-hour mode, both labels are
        // hidden.
        dialog.show();
        if (is24Hour) {
            goneAMPM();
        } else {
            if (fragment.getAM().equals(sAM)) {
                setAm();
            } else {
                setPm();
            }
        }

    }
    /**
     * Makes the AM label 22dp and black, and the PM label 12dp and grey. Sizes go through
     * Px_Dip.dip2px because setTextSize is given pixel units. setPm mirrors this.
     */
    public static void setAm() {
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_am)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Px_Dip.dip2px(DialogUtils.getmView().getContext(), 22));
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_am)).setTextColor(Color.parseColor("#000000"));
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_pm)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Px_Dip.dip2px(DialogUtils.getmView().getContext(), 12));
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_pm)).setTextColor(Color.parseColor("#ff616161"));
    }
    public static void setPm() {
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_pm)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Px_Dip.dip2px(DialogUtils.getmView().getContext(), 22));
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_pm)).setTextColor(Color.parseColor("#000000"));
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_am)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Px_Dip.dip2px(DialogUtils.getmView().getContext(), 12));
        ((TextView) DialogUtils.getmView().findViewById(R.id.memorial_am)).setTextColor(Color.parseColor("#ff616161"));
    }

    public static void goneAMPM() {
        // GONE also removes the labels from layout, so they take no space in 24-hour mode.
        DialogUtils.getmView().findViewById(R.id.memorial_am).setVisibility(View.GONE);
        DialogUtils.getmView().findViewById(R.id.memorial_pm).setVisibility(View.GONE);
    }
}

/*
 * Static helpers for the planner screens. They fill fragment views, set up their RecyclerViews,
 * and check a PlannerItemBean against the items stored through CreateDBUtils in "dibot_db"
 * (version 2) before it is accepted. They also delete a main entry together with its items and
 * renumber the entries that follow, and convert a byte of weekday bits to a seven-element array
 * and back. The public static fields hold state that any caller can read or change, such as the
 * item being edited, and the type codes that the database queries and inspectTime compare against.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AlarmWeekAdapter;
import com.renrelio.Timebox.adapter.PlannerItemAdapter;
import com.renrelio.Timebox.adapter.PlannerMainAdapter;
import com.renrelio.Timebox.bean.PlannerItemBean;
import com.renrelio.Timebox.bean.PlannerMainBean;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.timeplanner.ChoiceFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.CurrencyPlannerFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.DailyPlannerkFragment;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.widget.RecycleViewDivider;

import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ViewModel {

    public static int SHOW = 0;
    public static int REPEAT = 0;//重复日期
    /**
     * Holds the item being edited; being static, it is shared by every screen that reads or sets
     * it.
     */
    public static PlannerItemBean updateItemBean;//修改bean
    /**
     * Type codes for a PlannerItemBean: inspectTime compares getType() with NEWTYPE, and the count
     * and overlap queries filter the type column on NEWTYPE and MAINTYPE.
     */
    public static int GONETYPE = 0;
    public static int MAINTYPE = 1;
    public static int NEWTYPE = 2;

    /**
     * Column name used to look up a PlannerItemBean from one entry of a main bean's
     * comma-separated index string.
     */
    public static String INDEX = "index";
    public static boolean isMain;//主界面显示

    //初始化页面
    public static void initView(boolean itemSwitch, final ChoiceFragment fragment) {
        if (itemSwitch) {
            fragment.getWeek_txt_1().setText(fragment.getString(R.string.clock_data_1));
            fragment.getWeek_txt_2().setText(fragment.getString(R.string.clock_data_2));
            fragment.getWeek_txt_3().setText(fragment.getString(R.string.clock_data_3));
            fragment.getWeek_txt_4().setText(fragment.getString(R.string.clock_data_4));
            fragment.getWeek_txt_5().setText(fragment.getString(R.string.clock_data_5));
            fragment.getWeek_txt_6().setText(fragment.getString(R.string.clock_data_6));
            fragment.getWeek_txt_7().setText(fragment.getString(R.string.clock_data_7));
            fragment.getItb().setTitle(StringUtils.getString(R.string.planner_repeat));
        } else {
            fragment.getWeek_txt_1().setText(fragment.getString(R.string.planner_img_prompt));
            fragment.getWeek_txt_2().setText(fragment.getString(R.string.planner_img_time));
            fragment.getWeek_txt_3().setText(fragment.getString(R.string.planner_img_show));
            fragment.getWeek_txt_4().setText(fragment.getString(R.string.planner_img_record));
            fragment.getWeek_txt_5().setVisibility(View.GONE);
            fragment.getWeek_txt_6().setVisibility(View.GONE);
            fragment.getWeek_txt_7().setVisibility(View.GONE);
            fragment.getWeek_xian_5().setVisibility(View.GONE);
            fragment.getWeek_xian_6().setVisibility(View.GONE);
            fragment.getWeek_xian_7().setVisibility(View.GONE);
            fragment.getItb().setTitle(StringUtils.getString(R.string.planner_show));
        }
    }

    /**
     * Attaches a new PlannerItemAdapter to the fragment and its list, then enables the OK button,
     * with its active background, only when the adapter already reports items. With zero items the
     * button stays disabled.
     */
    public static void initAdapter(final DailyPlannerkFragment dailyFragment) {
        PlannerItemAdapter adapter = new PlannerItemAdapter();
        dailyFragment.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(dailyFragment.getActivity());
        dailyFragment.getRecyclerView().setLayoutManager(mLayoutManager);
        dailyFragment.getRecyclerView().addItemDecoration(new RecycleViewDivider(dailyFragment.getActivity(),
                LinearLayoutManager.HORIZONTAL, 5, dailyFragment.getResources().getColor(R.color.black)));
        dailyFragment.getRecyclerView().setAdapter(adapter);

        // The count is read once, right after the adapter is created, so the OK button's state
        // reflects only what the adapter holds at construction.
        int size = adapter.getItemCount();
        if (size == 0) {
            dailyFragment.getOk().setEnabled(false);
            dailyFragment.getOk().setBackground(dailyFragment.getResources().getDrawable(R.drawable.tab_k_k_h3x));
        } else {
            dailyFragment.getOk().setEnabled(true);
            dailyFragment.getOk().setBackground(dailyFragment.getResources().getDrawable(R.drawable.tab_k_k_o3x));
        }

    }

    //删除数据
    public static void deleteMainItem(final Context context, final PlannerMainAdapter adapter, final int i) {

        PlannerMainBean bean = adapter.getList().get(i);
        if (!bean.isDefault()) {
            new TimeBoxDialog(context).builder()
                    .setMsg(context.getString(R.string.planner_delete))
                    .setPositiveButton(context.getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows are matched by pid == i + 1, so pids are one-based while
                            // adapter positions are zero-based; position 2 maps to pid 3.
                            List<Object> list = CreateDBUtils.selector("dibot_db", 2, PlannerMainBean.class, "pid", i + 1);
                            if (list != null && list.size() > 0) {
                                PlannerMainBean beans = (PlannerMainBean) list.get(0);
                                CreateDBUtils.delete("dibot_db", 2, beans);
                                // getIndex() holds item keys separated by commas. For each key,
                                // only the first PlannerItemBean found with that index is deleted.
                                String[] intArray = beans.getIndex().split(",");
                                for (int k = 0; k < intArray.length; k++) {
                                    List<Object> items = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, INDEX, beans.getIndex().split(",")[k]);
                                    if (items != null && items.size() > 0) {
                                        PlannerItemBean beanItem = (PlannerItemBean) items.get(0);
                                        CreateDBUtils.delete("dibot_db", 2, beanItem);
                                    }
                                }
                                try {
                                    // Shifts every later pid down by one so pids stay contiguous
                                    // and the i + 1 mapping holds after removal. For example,
                                    // deleting pid 3 turns pids 4 and 5 into 3 and 4.
                                    String sql2 = "update plannerMain set " + " pid " + " = " + " pid - 1 " + " where  pid > " + beans.getPid();
                                    CreateDBUtils.createDB("dibot_db", 2).executeUpdateDelete(sql2);
                                    // The adapter reloads its list from storage before it is
                                    // notified. The removed position is the deleted pid minus one,
                                    // which is its former zero-based slot.
                                    adapter.updateList();
                                    adapter.notifyItemRemoved(beans.getPid() - 1);
                                    adapter.notifyDataSetChanged();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).setNegativeButton(context.getString(R.string.cancel), null).show();
        }
    }

    //检测数据
    public static boolean inspect(Context context, PlannerItemBean beans) {

        int endTimeHour = Integer.parseInt(beans.getStartTime().split(":")[0]);
        int endTimeMin = Integer.parseInt(beans.getStartTime().split(":")[1]);
        // Converts to seconds since midnight; "08:30" gives 8*3600 + 30*60 = 30600. Here endTime
        // holds the parsed start and startTime the parsed end.
        int endTime = endTimeHour * 60 * 60 + endTimeMin * 60;
        int startTimeHour = Integer.parseInt(beans.getEndTime().split(":")[0]);
        int startTimeMin = Integer.parseInt(beans.getEndTime().split(":")[1]);
        int startTime = startTimeHour * 60 * 60 + startTimeMin * 60;

        if (beans.getTitle().length() == 0) {
            newDialog(context, R.string.planner_title_not_null);
            return false;
        } else if (beans.getPicture() == null) {
            newDialog(context, R.string.planner_not_pic);
            return false;
        } else if (inspectTime(beans, beans.getStartTime(), beans.getEndTime())) {
            newDialog(context, R.string.planner_time_overlap);
            return false;
        } else if (endTime >= startTime) {
            newDialog(context, R.string.planner_time_Incorrect);
            return false;
        } else if (large30()) {
            newDialog(context, R.string.planner_large15);
            return false;
        }
        return true;
    }

    //数据库条目是否不少于30
    public static boolean large30() {
        List<Object> list = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "type", NEWTYPE, "type", MAINTYPE);
        if (list != null && list.size() >= 30) {
            return true;
        }
        return false;
    }

    //检测时间段是否与已有条目重叠，重叠返回true
    public static boolean inspectTime(PlannerItemBean beans, String startTime, String endTime) {
        // Both the range passed in and each stored item are converted to seconds the same way
        // inspect does, so only hours and minutes count.
        List<Object> list = CreateDBUtils.selector("dibot_db", 2, PlannerItemBean.class, "type", NEWTYPE, "type", MAINTYPE);

        int startTimeHour = Integer.parseInt(startTime.split(":")[0]);
        int startTimeMin = Integer.parseInt(startTime.split(":")[1]);
        int start = startTimeHour * 60 * 60 + startTimeMin * 60;
        int endTimeHour = Integer.parseInt(endTime.split(":")[0]);
        int endTimeMin = Integer.parseInt(endTime.split(":")[1]);
        int end = endTimeHour * 60 * 60 + endTimeMin * 60;

        for (int i = 0; i < list.size(); i++) {
            PlannerItemBean item = (PlannerItemBean) list.get(i);
            int itemStartHour = Integer.parseInt(item.getStartTime().split(":")[0]);
            int itemStartMin = Integer.parseInt(item.getStartTime().split(":")[1]);
            int itemStart = itemStartHour * 60 * 60 + itemStartMin * 60;
            int itemEndHour = Integer.parseInt(item.getEndTime().split(":")[0]);
            int itemEndMin = Integer.parseInt(item.getEndTime().split(":")[1]);
            int itemEnd = itemEndHour * 60 * 60 + itemEndMin * 60;

            // A bean whose type is not NEWTYPE makes the loop return false at the first stored
            // item, so only new items are checked for overlap. An empty result list also gives
            // false.
            if (beans.getType() == NEWTYPE) {
                // The comparisons are strict, so ranges that only touch, such as 08:00-09:00 next
                // to 09:00-10:00, are not counted as overlapping. A new range that equals or fully
                // covers a stored one, such as 07:00-11:00 over 08:00-09:00, is counted as
                // overlapping.
                if (itemStart < start && itemEnd > start) {
                    return true;
                }
                if (itemStart < end && itemEnd > end) {
                    return true;
                }
                if (start <= itemStart && end >= itemEnd) {
                    return true;
                }
                if (itemStart < end && end < itemEnd) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Shows a message dialog whose single OK button has no listener; title is a string resource
     * id.
     */
    public static void newDialog(Context context, int title) {
        new TimeBoxDialog(context).builder()
                .setMsg(StringUtils.getString(title))
                .setPositiveButton(StringUtils.getString(R.string.ok), null).show();
    }

    /**
     * Fills the edit form from updateItem: title, a scaled picture, the two times and the music
     * switch.
     */
    public static void initCurrenView(final CurrencyPlannerFragment currencyFragment, PlannerItemBean updateItem) {

        currencyFragment.getTitle().setText(updateItem.getTitle());
        // The bitmap is scaled from the stored bytes and delivered on the main thread through
        // observeOn, so the ImageView is set only when decoding finishes, after this method has
        // returned.
        ColorUtils._zoomBitmapFromBytes(updateItem.getPicture(), 11, 11).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap scaleBitmap) {
                        currencyFragment.getImage().setImageBitmap(scaleBitmap);
                    }
                });
        if (DateFormat.is24HourFormat(currencyFragment.getActivity())) {
            //24小时制
            currencyFragment.getTime_start().setText(updateItem.getStartTime());
            currencyFragment.getTime_end().setText(updateItem.getEndTime());

        } else {
            //12小时制
            String[] split = updateItem.getStartTime().split(":");
            String startTime = currencyFragment.hour24To12(Integer.parseInt(split[0]));
            currencyFragment.getTime_start().setText(startTime + ":" + split[1]);
            String[] split1 = updateItem.getEndTime().split(":");
            String endTime = currencyFragment.hour24To12(Integer.parseInt(split1[0]));
            currencyFragment.getTime_end().setText(endTime + ":" + split1[1]);
        }
        currencyFragment.getmSwitch().setChecked(updateItem.isMusicSwitch());
    }

    //得到hex数组
    public static byte[] getByteArray(byte hex) {
        //十六进制-->二进制
        byte[] array = new byte[7];
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                array[6 - i] = (byte) (hex & 1);
            } else {
                array[i - 1] = (byte) (hex & 1);
            }
            // The byte is widened to int, shifted and narrowed back; only the seven low bits are
            // read, so sign extension does not reach them.
            hex >>= 1;
        }
        return array;
    }

    //二进制位数组转十进制
    public static int hex2To10(byte[] array) {
        StringBuffer mStringBuffer = new StringBuffer("00000000");
        // Indices past 6 match no case and are ignored, while a shorter array leaves the remaining
        // digits at 0. An element other than 0 or 1 places text that parseInt in base 2 rejects
        // with a NumberFormatException.
        for (int i = 0; i < array.length; i++) {
            LogUtil.e("bytes------------->" + array[i]);
            switch (i) {
                case 0:
                    replace(mStringBuffer, 6, array[i]);
                    break;
                case 1:
                    replace(mStringBuffer, 5, array[i]);
                    break;
                case 2:
                    replace(mStringBuffer, 4, array[i]);
                    break;
                case 3:
                    replace(mStringBuffer, 3, array[i]);
                    break;
                case 4:
                    replace(mStringBuffer, 2, array[i]);
                    break;
                case 5:
                    replace(mStringBuffer, 1, array[i]);
                    break;
                case 6:
                    replace(mStringBuffer, 7, array[i]);
                    break;
            }
        }
        String result = mStringBuffer.toString();
        LogUtil.e("要发送的str------------->" + result);
        int j = Integer.parseInt(result, 2);
        return j;
    }

    /**
     * Overwrites the single character at index with the decimal text of i.
     */
    private static void replace(StringBuffer mStringBuffer, int index, int i) {
        mStringBuffer.replace(index, index + 1, String.valueOf(i));
    }

    /**
     * Sets up the weekday list as a horizontal row, with white as the adapter's default colour.
     * The adapter is also stored on the fragment through setWeekAdapter.
     */
    public static void initRecyclerView(CurrencyPlannerFragment currencyFragment) {
        AlarmWeekAdapter adapter = new AlarmWeekAdapter();
        adapter.defaultColor("#ffffff");

        LinearLayoutManager layoutManager = new LinearLayoutManager(currencyFragment.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        currencyFragment.getWeek().setLayoutManager(layoutManager);
        currencyFragment.setWeekAdapter(adapter);
        currencyFragment.getWeek().setAdapter(adapter);
    }

    /**
     * Needs at least four views, or it throws ArrayIndexOutOfBoundsException. The first view
     * toggles between white and orange, and the next three are always reset to white; extra views
     * are left untouched.
     */
    public static void setTextColor(TextView... textViews) {
        if (textViews[0].getCurrentTextColor() == Color.parseColor("#ffffff")) {
            textViews[0].setTextColor(Color.parseColor("#ff9933"));
        } else {
            textViews[0].setTextColor(Color.parseColor("#ffffff"));
        }
        textViews[1].setTextColor(Color.parseColor("#ffffff"));
        textViews[2].setTextColor(Color.parseColor("#ffffff"));
        textViews[3].setTextColor(Color.parseColor("#ffffff"));
    }
}

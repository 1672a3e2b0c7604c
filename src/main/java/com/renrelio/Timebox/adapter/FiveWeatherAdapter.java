/*
 * Fills five daily forecast rows from the forecast entries held in WeatherManger.resultJson.list.
 * Each row i covers a 24-hour window that starts at local midnight today plus i days. The adapter
 * collects that window's temperatures and weather icon codes, shows the lowest and highest
 * temperature, a weekday label and one icon. Row 0 also copies its min and max into the fragment's
 * today views. A row tap is sent to the listener given to setOnItemClickListener, using the
 * position stored in the item view's tag.
 */
package com.renrelio.Timebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.fragment.weather.WeatherFragment;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherFiveDay;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherItem;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherManger;
import com.renrelio.Timebox.util.AdDateUtil;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.WeatherUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class FiveWeatherAdapter extends RecyclerView.Adapter<FiveWeatherAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Forecast entries, read once from the static WeatherManger.resultJson in the constructor; it
     * stays null if no result was there, which makes getItemCount report no rows.
     */
    private List<WeatherFiveDay> list;
    /**
     * The RecyclerView showing these rows; its height is used to make each row a fifth of it.
     */
    private RecyclerView view;
    private WeatherFragment fragment;

    public FiveWeatherAdapter(WeatherFragment fragment, RecyclerView view) {
        this.view = view;
        this.fragment = fragment;
        if (WeatherManger.resultJson != null) {
            list = WeatherManger.resultJson.list;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.five_weather_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.itemView.setTag(i);
        // Day i spans [today midnight + 86400*i, today midnight + 86400*(i+1)] in epoch seconds,
        // e.g. i = 2 is the window starting two days after today's midnight. The TreeSet sorts and
        // dedupes temperatures, so first() is the minimum and last() the maximum.
        TreeSet<Integer> treeSet = getTemp(new TreeSet<Integer>(), getToDayTime() + 86400 * i, getToDayTime() + 86400 * (i + 1));
        // With no entries in the window, both texts are cleared so a recycled holder shows no
        // stale values.
        if (treeSet.size() == 0) {
            viewHolder.maxTemp.setText("");
            viewHolder.minTemp.setText("");
        } else {
            if (SharedPerferenceUtils.getTempMode()) {
                viewHolder.maxTemp.setText(treeSet.last() + "°");
                viewHolder.minTemp.setText(treeSet.first() + "°");
            } else {
                // Fahrenheit branch: °F = °C * 1.8 + 32, truncated by the int cast, e.g. 20 gives
                // 68 and -1 gives 30.2, shown as 30.
                viewHolder.maxTemp.setText(((int) (treeSet.last() * 1.8 + 32)) + "°");
                viewHolder.minTemp.setText(((int) (treeSet.first() * 1.8 + 32)) + "°");
            }
        }
        // Row 0 is today, so its already formatted texts are mirrored into the fragment's today
        // min/max views.
        if (i == 0) {
            fragment.getToday_min_temp().setText(viewHolder.minTemp.getText().toString());
            fragment.getToday_max_temp().setText(viewHolder.maxTemp.getText().toString());
        }
        treeSet.clear();
        // Passing 7 (the value of Calendar.DAY_OF_WEEK) makes getWeek offset today's weekday by i.
        viewHolder.week.setText(getWeek(7, i));
        List<String> icons = getIconSet(getToDayTime() + 86400 * i, getToDayTime() + 86400 * (i + 1));
        if (icons != null && icons.size() > 0) {
            int postion;
            // Picks one icon near the middle of the window's list: 1 entry gives index 0, 8
            // entries give index 4, 5 entries give index 3, so the index stays in range for any
            // non-empty list.
            if (icons.size() == 1) {
                postion = 0;
            } else {
                if (icons.size() % 2 == 0) {
                    postion = icons.size() / 2;
                } else {
                    postion = icons.size() / 2 + 1;
                }
            }
            String str = icons.get(postion);
            // Every "n" in the chosen code becomes "d" before the drawable lookup, so the row
            // never shows the code as it arrived when it contains "n".
            if (icons.get(postion).contains("n")) {
                str = icons.get(postion).replace("n", "d");
            }
            viewHolder.conditionImg.setImageDrawable(WeatherUtils.returnDrawableWhetherSmall(str, GlobalApplication.getInstance()));
            // The row height is set here only when the window had icons; rows without icons keep
            // the layout's height.
            viewHolder.itemView.setLayoutParams(new ViewGroup
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.getHeight() / 5));
        }
    }



    private String getIcon(long timeStart, long timeEnd,int postion) {
        String icon = "01d";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).dt - AdDateUtil.getRaw() * 60L >= timeStart && list.get(i).dt - AdDateUtil.getRaw() * 60L <= timeEnd) {
                BLog.e("------------->list.get(i).weather.size()=" + list.get(i).weather.size());
                icon = list.get(i).weather.get(0).getIcon();
                break;
            }
        }
        return  icon;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView week;
        public TextView maxTemp;
        public TextView minTemp;
        public ImageView conditionImg;

        public ViewHolder(View view) {
            super(view);
            week = (TextView) view.findViewById(R.id.week);
            maxTemp = (TextView) view.findViewById(R.id.max_temp);
            minTemp = (TextView) view.findViewById(R.id.min_temp);
            conditionImg = (ImageView) view.findViewById(R.id.conditionImg);
        }
    }

    /**
     * Adds num to the current value of the given Calendar field and wraps once past 7. With
     * DAY_OF_WEEK (1 = Sunday … 7 = Saturday), Friday (6) + 3 = 9 wraps to 2. Value 1 maps to
     * clock_data_7, and values 2 to 7 map to clock_data_1 to clock_data_6. A sum above 14 is not
     * wrapped and comes back as the bare number.
     */
    public String getWeek(int type, int num) {
        Calendar c = Calendar.getInstance();
        String mWay = String.valueOf(((c.get(type) + num) > 7 ? (c.get(type) + num) - 7 : (c.get(type) + num)));
        if ("1".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_7);
        } else if ("2".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_1);
        } else if ("3".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_2);
        } else if ("4".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_3);
        } else if ("5".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_4);
        } else if ("6".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_5);
        } else if ("7".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_6);
        }
        return mWay;
    }

    /**
     * Adds the temperature of each entry whose dt lies strictly inside (timeStart, timeEnd) to the
     * set the caller passes in. The dt is compared as is, with no offset.
     */
    public TreeSet<Integer> getTemp(TreeSet<Integer> set, long timeStart, long timeEnd) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).dt > timeStart && list.get(i).dt < timeEnd) {
                set.add(list.get(i).main.getTemp());
            }
        }
        DLog.i("", "max------------------>" + set.size());
        return set;
    }

    /**
     * Gathers every non-null weather item's icon code from the entries in the window, in list
     * order. Bounds are inclusive, and each dt is first reduced by AdDateUtil.getRaw() * 60 before
     * comparing.
     */
    public List<String> getIconSet(long timeStart, long timeEnd) {
        List<String> set = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).dt - AdDateUtil.getRaw() * 60L >= timeStart && list.get(i).dt - AdDateUtil.getRaw() * 60L <= timeEnd) {
                List<WeatherItem> weatherItems = list.get(i).weather;
                if (weatherItems != null) {
                    for (int j = 0; j < weatherItems.size(); j++) {
                        if (weatherItems.get(j) != null) {
                            set.add(weatherItems.get(j).getIcon());
                        }
                    }
                }
            }
        }
        return set;
    }

    /**
     * Rebuilds today's date as "yyyy-MM-dd", parses it to local midnight and returns it in epoch
     * seconds, the unit the day windows use.
     */
    public long getToDayTime() {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            date = myFmt2.parse(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;

    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }

    @Override
    public int getItemCount() {
        // Always five rows once a forecast list exists, whatever its length; days with no entries
        // render empty.
        return list == null ? 0 : 5;
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}

/*
 * Shows eight upcoming forecast slots taken from the list held in WeatherManger.resultJson when
 * the adapter is built. For each bound position it scans that list for the first entry whose dt
 * equals today's local time at the build hour or one of the next three hours. It takes that entry
 * plus the seven after it and fills the item from the one at the bound position. Each item is a
 * sixth of the window wide and carries its position as its tag, which onClick passes to the
 * registered listener.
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
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherFiveDay;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherManger;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.WeatherUtils;
import com.renrelio.Timebox.util.WindowUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

public class NowWeatherAdapter extends RecyclerView.Adapter<NowWeatherAdapter.ViewHolder> implements View.OnClickListener {
    private int nowTemp;
    private int indoorTemp;
    private List<WeatherFiveDay> allList;
    private TreeSet<Integer> tempSet;
    private List<WeatherFiveDay> showFiveList;
    /**
     * Hour of day (0–23), read once at construction, so later binds keep searching from that hour
     * even after the clock moves on.
     */
    private int nowTime;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView temp;
        public ImageView weatherImg;

        public ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            temp = (TextView) view.findViewById(R.id.temp);
            weatherImg = (ImageView) view.findViewById(R.id.weatherImg);
        }
    }

    public NowWeatherAdapter(int temp) {
        nowTemp = temp;
        tempSet = new TreeSet<>();
        showFiveList = new ArrayList<>();
        // Without a result the list stays null and getItemCount reports 0, so onBindViewHolder is
        // never asked to read it.
        if (WeatherManger.resultJson != null)
            allList = WeatherManger.resultJson.list;
        nowTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.now_weather_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Find the forecast entry for the current slot, then show the following eight entries
        for (int i = 0; i < allList.size(); i++) {
            // Example: for an adapter built at hour 14, an entry matches if its dt is today's
            // 14:00, 15:00, 16:00 or 17:00 in epoch seconds; a first match at index 5 makes
            // positions 0 to 7 show entries 5 to 12.
            if (allList.get(i).dt == getToDayTime(nowTime) || allList.get(i).dt == getToDayTime(nowTime + 1) || allList.get(i).dt == getToDayTime(nowTime + 2) || allList.get(i).dt == getToDayTime(nowTime + 3)) {
                showFiveList.add(allList.get(i));
                showFiveList.add(allList.get(i + 1));
                showFiveList.add(allList.get(i + 2));
                showFiveList.add(allList.get(i + 3));
                showFiveList.add(allList.get(i + 4));
                showFiveList.add(allList.get(i + 5));
                showFiveList.add(allList.get(i + 6));
                showFiveList.add(allList.get(i + 7));
                viewHolder.time.setText(WeatherUtils.TimeStamp2Hour(showFiveList.get(position).dt));
                // When the mode flag is false, the value is converted with F = C × 1.8 + 32 and
                // truncated, so 21.5 shows as 70°; otherwise it is shown as stored.
                if (SharedPerferenceUtils.getTempMode()) {
                    viewHolder.temp.setText(String.valueOf(showFiveList.get(position).main.getTemp()) + "°");
                } else {
                    viewHolder.temp.setText(String.valueOf((int) (showFiveList.get(position).main.getTemp() * 1.8 + 32)) + "°");
                }
                viewHolder.weatherImg.setImageDrawable(WeatherUtils.returnDrawableWhetherSmall(showFiveList.get(position).weather.get(0).getIcon(), GlobalApplication.getInstance()));
                // The scratch list is shared across binds, so it is emptied here, and the break
                // keeps only the first match.
                showFiveList.clear();
                break;
            }
        }
        // Each item gets a fixed width of one sixth of the window, for example 180 px on a 1080 px
        // window, so six items span the window width.
        viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(WindowUtils.getWidth() / 6, ViewGroup.LayoutParams.MATCH_PARENT));
        viewHolder.itemView.setTag(position);
    }

    public int getRaw() {
        TimeZone tz = TimeZone.getDefault();
        // Raw offset of the default time zone in seconds, ignoring daylight saving; an offset of
        // +9 hours gives 32400.
        return tz.getRawOffset() / 1000;
    }

    /**
     * Builds today's date with hour h as a yyyy-MM-dd-HH string, parses it in the default time
     * zone and returns epoch seconds. Because SimpleDateFormat is lenient by default, an h of 24
     * or more rolls over into the next day.
     */
    public long getToDayTime(int h) {
        String pattern = "yyyy-MM-dd-HH";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = sdf.parse(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "-" + h);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }


    @Override
    public int getItemCount() {
        // Fixed at eight to match the eight entries collected in onBindViewHolder.
        return allList == null ? 0 : 8;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // onBindViewHolder sets the item view's tag to its position, which the cast reads
            // here.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}

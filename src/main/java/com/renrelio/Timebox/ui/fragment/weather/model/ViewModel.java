/*
 * Sets up the weather fragment's two lists: a horizontal list of current weather built from the
 * given temperature value, and a list for the coming days. Each adapter is stored on the fragment
 * with its setter and then read back through its getter to attach, so those getters must return
 * what was set.
 */
package com.renrelio.Timebox.ui.fragment.weather.model;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrelio.Timebox.adapter.FiveWeatherAdapter;
import com.renrelio.Timebox.adapter.NowWeatherAdapter;
import com.renrelio.Timebox.ui.fragment.weather.WeatherFragment;

public class ViewModel {
    public static void init(WeatherFragment w,int temp){
       RecyclerView recyclerView= w.getRecyclerView();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(w.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        w.setAdapter(new NowWeatherAdapter(temp));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(w.getAdapter());

        RecyclerView future_weather=w.getFuture_weather_list();
        // This manager keeps the default vertical orientation, unlike the current-weather list.
        LinearLayoutManager futureLinearLayoutManager=new LinearLayoutManager(w.getActivity());
        w.setFiveWeatherAdapter(new FiveWeatherAdapter(w,future_weather));
        future_weather.setLayoutManager(futureLinearLayoutManager);
        future_weather.setAdapter(w.getFiveWeatherAdapter());
    }
}

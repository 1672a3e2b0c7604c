/*
 * Plain data holder for one weather entry: timestamp, main readings, conditions.
 */
package com.renrelio.Timebox.ui.fragment.weather.model;

import java.util.List;

public class WeatherFiveDay {
    public long dt;
    public WeatherMain main;
    public List<WeatherItem> weather;
}

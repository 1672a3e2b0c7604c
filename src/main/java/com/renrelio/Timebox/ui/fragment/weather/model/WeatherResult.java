/*
 * Holds a parsed weather response: current conditions, coordinates, wind and forecast entries.
 */
package com.renrelio.Timebox.ui.fragment.weather.model;

import java.util.List;

public class WeatherResult {
    public WeatherMain main;
    public List<WeatherItem> weather;
    public WeatheCoord coord;
    public WeatherWind wind;
    public List<WeatherFiveDay> list;

}

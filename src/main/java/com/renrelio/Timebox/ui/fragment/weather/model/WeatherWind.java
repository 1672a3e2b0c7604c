package com.renrelio.Timebox.ui.fragment.weather.model;

/**
 * The "wind" object of a weather reply (speed, direction in degrees).
 */
public class WeatherWind {
    public double speed;
    public double deg;
}

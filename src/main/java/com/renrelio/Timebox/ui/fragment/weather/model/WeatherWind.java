package com.renrelio.Timebox.ui.fragment.weather.model;

/**
 * The "wind" object of a weather reply; the app reads none of its values.
 */
public class WeatherWind {
}

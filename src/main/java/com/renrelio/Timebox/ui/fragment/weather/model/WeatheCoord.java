package com.renrelio.Timebox.ui.fragment.weather.model;

/**
 * The "coord" object of a weather reply (longitude, latitude).
 */
public class WeatheCoord {
    public double lon;
    public double lat;
}

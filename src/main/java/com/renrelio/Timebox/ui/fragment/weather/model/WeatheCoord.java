package com.renrelio.Timebox.ui.fragment.weather.model;

/**
 * The "coord" object of a weather reply; the app reads none of its values.
 */
public class WeatheCoord {
}

/*
 * A bean with a field only for the entry's icon; the entry's other keys have nowhere to go here.
 */
package com.renrelio.Timebox.ui.fragment.weather.model;

/**
 * One element of a reply's "weather" list. icon is the condition code ("01d" .. "50n") that
 * WeatherUtils turns into a picture and a device type.
 */
public class WeatherItem {

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

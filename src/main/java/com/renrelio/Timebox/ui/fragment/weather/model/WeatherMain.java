/*
 * Pure data holder: every field has a plain getter and setter with no checks or conversion.
 */
package com.renrelio.Timebox.ui.fragment.weather.model;

/**
 * The "main" object of a weather reply: temperature in the requested units, humidity in percent
 * and pressure in hPa. The device and the screens take whole degrees, so a fractional value from
 * the server is cut to an int when parsed.
 */
public class WeatherMain {

    /**
     * A key the reply lacks leaves the field at Java's default 0, which is also a real reading, so
     * 0 cannot signal a missing value.
     */
    private int temp;

    private int humidity;

    private int pressure;

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }
}

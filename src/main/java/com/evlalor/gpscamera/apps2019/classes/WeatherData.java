/*
 * Plain holder for one weather reading: every value is kept as display text, plus an optional icon
 * bitmap, so callers fill in and read fields directly.
 */
package com.evlalor.gpscamera.apps2019.classes;

import android.graphics.Bitmap;

public class WeatherData {

    public String windSpeed;
    public String windDegree;
    public String sunSet;
    public String sunRise;
    public String rainVolumeForLast3Hours;
    public String pressure;
    public String humidity;
    public String temperature_celsius;
    public String temperature_fahrenhiet;
    public String weatherMainDescription;
    public String weatherSubDescription;
    public String weatherIcon;
    public String forcastDateTime;
    public Bitmap weather_image;


    /**
     * Starts every text field as an empty string and the bitmap as null, so reading a field before
     * it is filled gives an empty string rather than null.
     */
    public WeatherData()
    {
        windSpeed="";
        windDegree="";
        sunSet="";
        sunRise="";
        rainVolumeForLast3Hours="";
        pressure="";
        humidity="";
        temperature_celsius="";
        weatherMainDescription="";
        weatherSubDescription="";
        weatherIcon="";
        forcastDateTime="";
        temperature_fahrenhiet="";
        weather_image=null;

    }
}

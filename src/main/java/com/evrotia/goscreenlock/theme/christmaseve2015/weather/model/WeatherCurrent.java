/*
 * Current-conditions record whose constructor fills every field with a placeholder, so a partly
 * filled report still holds values. Numeric fields start at -10000 and text at "--", except
 * iconCode and windScale, which start at 1. Setters overwrite the placeholders without range
 * checks, so a reader can compare a value with -10000 to see whether it still holds the default.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

public final class WeatherCurrent
{
    /**
     * Temperature-like values mix types: temperature and apparentTemp are floats, while tempFeel,
     * feelsLike, heatIndex and windChill are ints.
     */
    private float temperature;
    private int tempFeel;
    private float windSpeed;
    private float windGust;
    private int windScale;
    private float apparentTemp;
    private float uvIndex;
    private float precipitation;
    private float visibility;
    private float cloudCover;
    private float dewPoint;
    private String summary;
    private String windDirection;
    private int observationTime;
    private int airPressure;
    private float humidity;
    private String sunrise;
    private String sunset;
    private int feelsLike;
    private int heatIndex;
    private int windChill;
    private int rainfall;
    private int snowfall;
    /**
     * city starts as "--" and is replaced by setCity; a null argument is stored as is.
     */
    private String city;
    private int iconCode;
    /**
     * This field is public and the constructor does not touch it, so it stays null until a caller
     * assigns it directly.
     */
    public WeatherAlert details;

    public WeatherCurrent()
    {
        city = "--";
        // iconCode and windScale start at 1 rather than -10000, so a default object already
        // reports icon 1 and scale 1.
        iconCode = 1;
        // Float fields get -10000F and int fields -10000; comparing -10000F == -10000 is still
        // true after widening, so one check works for both.
        temperature = -10000F;
        tempFeel = -10000;
        windSpeed = -10000F;
        windGust = -10000F;
        windScale = 1;
        apparentTemp = -10000F;
        uvIndex = -10000F;
        precipitation = -10000F;
        visibility = -10000F;
        cloudCover = -10000F;
        dewPoint = -10000F;
        summary = "--";
        windDirection = "--";
        observationTime = -10000;
        airPressure = -10000;
        humidity = -10000F;
        sunrise = "--";
        sunset = "--";
        feelsLike = -10000;
        heatIndex = -10000;
        windChill = -10000;
        rainfall = -10000;
        snowfall = -10000;
    }

    public final void setFeelsLike(int i)
    {
        feelsLike = i;
    }

    public final void setHeatIndex(int i)
    {
        heatIndex = i;
    }

    public final void setWindChill(int i)
    {
        windChill = i;
    }

    public final void setRainfall(int i)
    {
        rainfall = i;
    }

    public final void setSnowfall(int i)
    {
        snowfall = i;
    }

    public final void setWindSpeed(float f)
    {
        windSpeed = f;
    }

    public final void setWindScale(int i)
    {
        windScale = i;
    }

    public final void setHumidity(float f)
    {
        humidity = f;
    }

    public final void setUvIndex(float f)
    {
        uvIndex = f;
    }

    public final void setPrecipitation(float f)
    {
        precipitation = f;
    }

    public final void setVisibility(float f)
    {
        visibility = f;
    }

    public final void setCloudCover(float f)
    {
        cloudCover = f;
    }

    public final void setSummary(String s)
    {
        summary = s;
    }

    public final void setWindDirection(String s)
    {
        windDirection = s;
    }

    public final void setObservationTime(int i)
    {
        observationTime = i;
    }

    public final void setSunrise(String s)
    {
        sunrise = s;
    }

    public final void setWindGust(float f)
    {
        windGust = f;
    }

    public final float getWindGust()
    {
        return windGust;
    }

    public final void setApparentTemp(float f)
    {
        apparentTemp = f;
    }

    public final float getApparentTemp()
    {
        return apparentTemp;
    }

    public final void setCity(String s)
    {
        city = s;
    }

    /**
     * Returns 1 until setIconCode runs.
     */
    public final int getIconCode()
    {
        return iconCode;
    }

    public final void setIconCode(int i)
    {
        iconCode = i;
    }

    /**
     * Returns -10000F until setTemperature runs, so any caller that shows it has to allow for that
     * value.
     */
    public final float getTemperature()
    {
        return temperature;
    }

    public final void setTemperature(float f)
    {
        temperature = f;
    }

    public final void setTempFeel(int i)
    {
        tempFeel = i;
    }

    public final void setDewPoint(float f)
    {
        dewPoint = f;
    }

    public final void setAirPressure(int i)
    {
        airPressure = i;
    }
}

/*
 * Daily-detail record whose constructor sets placeholders: -10000 for high, low, ultraviolet and
 * humidity; "--" for title, subtitle, summary, windLevel and windDirection; and 1 for
 * precipitation and windScale.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

public final class WeatherDetails
{
    private String title;
    private String subtitle;
    private String summary;
    private int precipitation;
    /**
     * high and low are floats, while ultraviolet and precipitation are ints.
     */
    private float high;
    private float low;
    /**
     * sunrise, sunset and moonPhase get no placeholder, so unlike the other strings they stay null
     * until their setters run.
     */
    private String sunrise;
    private String sunset;
    private int ultraviolet;
    private String moonPhase;
    private float humidity;
    private String windLevel;
    private int windScale;
    private String windDirection;

    public WeatherDetails()
    {
        title = "--";
        subtitle = "--";
        summary = "--";
        precipitation = 1;
        high = -10000F;
        low = -10000F;
        ultraviolet = -10000;
        humidity = -10000F;
        windLevel = "--";
        windScale = 1;
        windDirection = "--";
    }

    /**
     * Overwrites the -10000F placeholder, with no range check.
     */
    public final void setHumidity(float f)
    {
        humidity = f;
    }

    public final void setWindScale(int i)
    {
        windScale = i;
    }

    public final void setWindLevel(String s)
    {
        windLevel = s;
    }

    public final void setSubtitle(String s)
    {
        subtitle = s;
    }

    public final void setSummary(String s)
    {
        summary = s;
    }

    /**
     * Stores the value directly, overwriting the default of 1.
     */
    public final void setPrecipitation(int i)
    {
        precipitation = i;
    }

    public final void setHigh(float f)
    {
        high = f;
    }

    public final void setLow(float f)
    {
        low = f;
    }

    public final void setUltraviolet(int i)
    {
        ultraviolet = i;
    }

    public final void setSunrise(String s)
    {
        sunrise = s;
    }

    public final void setSunset(String s)
    {
        sunset = s;
    }

    public final void setMoonPhase(String s)
    {
        moonPhase = s;
    }
}

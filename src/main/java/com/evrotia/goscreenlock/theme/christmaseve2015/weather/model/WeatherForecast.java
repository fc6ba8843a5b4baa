/*
 * One forecast entry that starts with placeholders (-10000 for measures, "--" for text, and 1 for
 * weatherCode and windLevel), which the setters then overwrite.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

public final class WeatherForecast
{
    private int weatherCode;
    private float precipitation;
    private String name;
    private String date;
    /**
     * tempHigh is an int but tempLow a float, so their placeholders are -10000 and -10000F and
     * their setters take the matching types.
     */
    private int tempHigh;
    private String description;
    private float tempLow;
    private int humidity;
    private int windLevel;
    private int visibility;
    private String iconName;

    public WeatherForecast()
    {
        tempHigh = -10000;
        description = "--";
        tempLow = -10000F;
        humidity = -10000;
        date = "--";
        // weatherCode starts at 1 rather than -10000, so an unset entry reads as code 1.
        weatherCode = 1;
        iconName = "--";
        precipitation = -10000F;
        windLevel = 1;
        visibility = -10000;
        name = "--";
    }

    public final void setWeatherCode(int i)
    {
        weatherCode = i;
    }

    /**
     * precipitation is a float, while humidity and visibility are ints.
     */
    public final void setPrecipitation(float f)
    {
        precipitation = f;
    }

    public final void setName(String s)
    {
        name = s;
    }

    public final void setDate(String s)
    {
        date = s;
    }

    public final void setTempHigh(int i)
    {
        tempHigh = i;
    }

    public final void setDescription(String s)
    {
        description = s;
    }

    public final void setTempLow(float f)
    {
        tempLow = f;
    }

    public final void setHumidity(int i)
    {
        humidity = i;
    }

    public final void setWindLevel(int i)
    {
        windLevel = i;
    }

    public final void setVisibility(int i)
    {
        visibility = i;
    }
}

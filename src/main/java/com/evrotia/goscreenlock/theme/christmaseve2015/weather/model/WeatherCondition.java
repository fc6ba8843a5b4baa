/*
 * Setter-only holder for one weather condition reading. Wind, humidity, pressure, visibility and
 * UV values are kept as text, while temperature, code and moonPhase are ints.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

public final class WeatherCondition
{
    /**
     * With no constructor, strings start as null and ints at 0, unlike the -10000 and "--"
     * defaults that WeatherCurrent sets.
     */
    private String text;
    private String windDirection;
    private String windSpeed;
    private String humidity;
    private String pressure;
    private String visibility;
    private String uvIndex;
    private String iconName;
    private int temperature;
    private int code;
    private int moonPhase;

    public final void setText(String s)
    {
        text = s;
    }

    public final void setWindDirection(String s)
    {
        windDirection = s;
    }

    public final void setWindSpeed(String s)
    {
        windSpeed = s;
    }

    public final void setHumidity(String s)
    {
        humidity = s;
    }

    public final void setPressure(String s)
    {
        pressure = s;
    }

    public final void setTemperature(int i)
    {
        temperature = i;
    }

    public final void setVisibility(String s)
    {
        visibility = s;
    }

    public final void setUvIndex(String s)
    {
        uvIndex = s;
    }

    public final void setCode(int i)
    {
        code = i;
    }

    public final void setIconName(String s)
    {
        // iconName is only stored, and no icon lookup happens here.
        iconName = s;
    }

    public final void setMoonPhase(int i)
    {
        moonPhase = i;
    }
}

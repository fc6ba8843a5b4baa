/*
 * Location record with country, state, city, city code, time zone, note and description strings;
 * the no-argument constructor leaves all of them null.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

public final class WeatherPlace
{
    private String countryName;
    private String stateName;
    private String cityName;
    private String cityCode;
    private String timeZone;
    /**
     * note is set only through setNote, never by a constructor.
     */
    private String note;
    /**
     * description comes from the six-argument constructor and is read with getDescription.
     */
    private String description;

    public WeatherPlace()
    {
    }

    /**
     * Argument order differs from field order: city name and code come first, then country, then
     * state. All are Strings, so the compiler cannot catch a swap.
     */
    public WeatherPlace(String cityName, String cityCode, String countryName, String stateName,
            String timeZone, String description)
    {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.countryName = countryName;
        this.stateName = stateName;
        this.timeZone = timeZone;
        this.description = description;
    }

    public final String getCityName()
    {
        return cityName;
    }

    public final void setCityName(String s)
    {
        cityName = s;
    }

    public final String getCityCode()
    {
        return cityCode;
    }

    public final void setCityCode(String s)
    {
        cityCode = s;
    }

    public final String getStateName()
    {
        return stateName;
    }

    public final void setStateName(String s)
    {
        stateName = s;
    }

    public final String getCountryName()
    {
        return countryName;
    }

    public final void setCountryName(String s)
    {
        countryName = s;
    }

    public final String getTimeZone()
    {
        return timeZone;
    }

    public final void setTimeZone(String s)
    {
        timeZone = s;
    }

    public final String getDescription()
    {
        return description;
    }

    public final void setNote(String s)
    {
        note = s;
    }
}

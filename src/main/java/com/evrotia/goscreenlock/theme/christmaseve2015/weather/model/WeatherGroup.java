/*
 * Named group with an id and url fixed at construction, separate daily and hourly lists created on
 * first request, and a loaded flag that stays false until setLoaded is called.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

import java.util.ArrayList;

public final class WeatherGroup
{
    private int id;
    private String url;
    private String name;
    private ArrayList dailyList;
    private ArrayList hourlyList;
    private boolean loaded;

    public final boolean isLoaded()
    {
        return loaded;
    }

    public final void setLoaded(boolean flag)
    {
        loaded = flag;
    }

    public WeatherGroup(int id, String name, String url)
    {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public final int getId()
    {
        return id;
    }

    public final String getUrl()
    {
        return url;
    }

    public final ArrayList getDailyList()
    {
        // Lazy creation means this getter never returns null and always hands back the same list,
        // so later additions land in it.
        if (dailyList == null)
            dailyList = new ArrayList();
        return dailyList;
    }

    public final ArrayList getHourlyList()
    {
        if (hourlyList == null)
            hourlyList = new ArrayList();
        return hourlyList;
    }
}

/*
 * Holds an id, name and description fixed by the constructor, plus an items list that is created
 * on first request.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

import java.util.ArrayList;

public final class WeatherCategory
{
    private int id;
    private String name;
    private String description;
    private ArrayList items;

    public WeatherCategory(int id, String name, String description)
    {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public final int getId()
    {
        return id;
    }

    public final String getName()
    {
        return name;
    }

    public final String getDescription()
    {
        return description;
    }

    public final ArrayList getItems()
    {
        // Created lazily and always returned as the same live instance, so callers add to it
        // directly and never see null.
        if (items == null)
            items = new ArrayList();
        return items;
    }
}

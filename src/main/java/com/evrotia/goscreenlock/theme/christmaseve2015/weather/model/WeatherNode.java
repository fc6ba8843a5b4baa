/*
 * Tree node holding a name, a child list, and expanded and cached flags. The copying constructor
 * marks the new node cached and copies the other node's child references into a fresh list; it
 * does not copy name, parent or expanded.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

import java.util.ArrayList;

public final class WeatherNode
{
    private String name;
    private ArrayList children;
    private WeatherNode parent;
    private boolean expanded;
    private boolean cached;

    public WeatherNode()
    {
        parent = null;
        expanded = false;
        cached = false;
        name = null;
        children = new ArrayList();
    }

    public WeatherNode(WeatherNode other)
    {
        parent = null;
        expanded = false;
        cached = true;
        name = null;
        children = new ArrayList();
        // A null other gives a cached node with no children.
        if (other != null)
        {
            // Each child is cast to WeatherPlace, so a child of any other type throws
            // ClassCastException; the place objects are shared, not duplicated.
            for (WeatherPlace place : (ArrayList<WeatherPlace>) other.getChildren())
                children.add(place);

        }
    }

    public final WeatherNode getParent()
    {
        return parent;
    }

    public final ArrayList getChildren()
    {
        if (children == null)
            children = new ArrayList();
        return children;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String s)
    {
        name = s;
    }

    public final boolean isExpanded()
    {
        return expanded;
    }

    public final void setExpanded(boolean flag)
    {
        expanded = flag;
    }

    public final boolean isCached()
    {
        return cached;
    }
}

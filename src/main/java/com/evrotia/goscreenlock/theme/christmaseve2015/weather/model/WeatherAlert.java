/*
 * Plain holder for one weather alert's eight text fields, each stored as given by its setter;
 * every field is null until it is set.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

public final class WeatherAlert
{
    /**
     * Values, including issuedTime, are kept as raw strings, with no parsing or validation here.
     */
    private String headline;
    private String severity;
    private String issuedTime;
    private String urgency;
    private String certainty;
    private String eventType;
    private String area;
    private String sender;

    public final void setHeadline(String s)
    {
        // A null argument is accepted and simply stored.
        headline = s;
    }

    public final void setSeverity(String s)
    {
        severity = s;
    }

    public final void setUrgency(String s)
    {
        urgency = s;
    }

    public final void setCertainty(String s)
    {
        certainty = s;
    }

    public final void setEventType(String s)
    {
        eventType = s;
    }

    public final void setArea(String s)
    {
        area = s;
    }

    public final void setSender(String s)
    {
        sender = s;
    }

    public final void setIssuedTime(String s)
    {
        issuedTime = s;
    }
}

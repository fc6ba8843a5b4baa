/*
 * Per-city weather report holding current conditions, forecast, alert and index lists and timing
 * fields, plus a helper that turns a zoned time string into milliseconds. Public fields are
 * volatile, so each write is seen by other threads, though a group of fields is not updated
 * atomically.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WeatherReport
{
    public volatile long expiresAt;
    public volatile long timestamp;
    public volatile long localTimestamp;
    public volatile int status;
    public volatile String cityId;
    public volatile String cityName;
    private String timeZone;
    private String updateTime;
    public volatile WeatherCurrent current;
    public volatile List indexes;
    public volatile List dailyForecasts;
    public volatile List hourlyForecasts;
    public volatile List alerts;

    public WeatherReport(String cityId, String cityName)
    {
        // status, expiresAt and localTimestamp start at -10000 while timestamp starts at 0; the
        // lists start empty, not null.
        status = -10000;
        this.cityId = cityId;
        this.cityName = cityName;
        timestamp = 0L;
        expiresAt = -10000L;
        localTimestamp = -10000L;
        current = new WeatherCurrent();
        dailyForecasts = new ArrayList();
        hourlyForecasts = new ArrayList();
        alerts = new ArrayList();
        indexes = new ArrayList();
    }

    public final void setUpdateTime(String s)
    {
        updateTime = s;
    }

    public final void setTimeZone(String s)
    {
        timeZone = s;
    }

    public static long parseTimestamp(String text)
    {
        long millis = -10000L;
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // pattern needs a numeric zone such as +0100 after the minutes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
        try
        {
            Date date = format.parse(text);
            Calendar calendar = Calendar.getInstance();
            // Both offsets are taken for the present moment, not for the parsed date.
            int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            // If the device zone is UTC+1 without daylight saving, the offsets sum to 3,600,000 ms
            // and one hour is subtracted; if parsing fails, -10000 is returned.
            millis = date.getTime() - (zoneOffset + dstOffset);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return millis;
    }
}

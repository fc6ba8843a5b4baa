/*
 * Holds ten four-colour palettes as hex strings and parses them once, at class load, into the
 * parallel parsedColors int table; it also holds a fixed list of seven app package names.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.graphics.Color;

public final class ThemePalette
{
    public static final String palettes[][] = {
        {
        "#a50000", "#0e4600", "#57432b", "#0e4600"
    }, {
        "#ff7e79", "#ffc54a", "#0bacb4", "#09aba9"
    }, {
        "#b05caa", "#ffc54a", "#e87a97", "#e27f96"
    }, {
        "#ff8734", "#feb834", "#628cd4", "#fdb738"
    }, {
        "#d63a3b", "#eeaa2f", "#0f9eca", "#079fcb"
    }, {
        "#1b7e9b", "#ffc54a", "#1bb6bb", "#21b6b7"
    }, {
        "#1c6c91", "#ea8164", "#33a0d8", "#33a2d5"
    }, {
        "#89c1dc", "#37bcb9", "#3292c2", "#3dc1c1"
    }, {
        "#0abbcd", "#6dd80e", "#095acd", "#07bec7"
    }, {
        "#0c4562", "#3b3c3e", "#9b9b9b", "#137a9d"
    }
};
    /**
     * parsedColors[i][j] holds the parsed form of palettes[i][j].
     */
    public static final int parsedColors[][] = new int[10][4];
    public static final String weatherPackages[];

    static 
    {
        // The bounds 10 and 4 are fixed and must match palettes; Color.parseColor throws
        // IllegalArgumentException on a malformed string, which would fail class initialisation.
        for (int i = 0; i < 10; i++)
        {
            for (int j = 0; j < 4; j++)
                parsedColors[i][j] = Color.parseColor(palettes[i][j]);

        }

        weatherPackages = (new String[] {
            "com.gau.go.launcherex.gowidget.weatherwidget", "com.macropinch.swan", "com.handmark.expressweather", "com.yahoo.mobile.client.android.weather", "com.weather.Weather", "com.aws.android", "com.accuweather.android"
        });
    }
}

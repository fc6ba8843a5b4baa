package com.evrotia.goscreenlock.theme.christmaseve2015.weather.util;

import android.content.Context;

/**
 * The temperature unit, kept as an int in the theme's own preferences file "weather_settings"
 * under "temperature_unit": 0 automatic (the default), 1 Fahrenheit, 2 Celsius.
 */
public final class WeatherSettings {

	public static int getTemperatureUnit(Context context) {
		return context.getSharedPreferences("weather_settings", Context.MODE_PRIVATE).getInt(
				"temperature_unit", 0);
	}
}

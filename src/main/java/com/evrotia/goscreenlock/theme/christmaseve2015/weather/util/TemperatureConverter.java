/*
 * Converts Fahrenheit to Celsius: 212 becomes (212 - 32) * 5 / 9 = 100.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.weather.util;

public final class TemperatureConverter {

	public static float fahrenheitToCelsius(float fahrenheit) {
		return (fahrenheit - 32f) * 5f / 9f;
	}
}

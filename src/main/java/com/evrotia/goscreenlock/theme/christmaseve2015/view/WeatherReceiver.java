/*
 * Handles the theme's weather broadcast. It reads the result extras and treats the incoming
 * temperatures as Fahrenheit, converting them to Celsius when the unit setting or the locale calls
 * for it. It then repacks everything with a unit string into a fresh Bundle and passes it to the
 * owning RootView's dispatchWeatherInfo, but only when the update succeeded.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.christmaseve2015.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.christmaseve2015.weather.util.WeatherSettings;

import java.util.Locale;

final class WeatherReceiver extends BroadcastReceiver {

	final RootView rootView;

	WeatherReceiver(RootView owner) {
		rootView = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored; for this action the intent must carry extras, since they
		// are read without a null check.
		if ("com.evrotia.goscreenlock.theme.christmaseve2015.weatherdfilter".equals(intent.getAction())) {
			boolean success = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String cityname = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");
			float curr = intent.getExtras().getFloat("curr");
			float high = intent.getExtras().getFloat("high");
			float low = intent.getExtras().getFloat("low");

			// Fahrenheit is kept unless the branch below switches to Celsius.
			String unit = "°F";
			int temperatureUnit = WeatherSettings.getTemperatureUnit(rootView.getContext());
			// 2: 摄氏度; 0: 自动, 非英文环境使用摄氏度
			if (temperatureUnit == 2
					|| (temperatureUnit == 0 && !Locale
							.getDefault().getLanguage()
							.equalsIgnoreCase("en"))) {
				// Unit setting 1, or setting 0 on an English locale, skips this branch and keeps
				// the raw values with "°F".
				unit = "°C";
				curr = TemperatureConverter.fahrenheitToCelsius(curr);
				high = TemperatureConverter.fahrenheitToCelsius(high);
				low = TemperatureConverter.fahrenheitToCelsius(low);
			}
			Log.e("christmaseve--->>>", "curr =" + curr + "high = " + high + " low = " + low + "unit : " + unit);
			// Uses the same keys that WeatherPanelView.onWeather reads: type, curr, unit, high,
			// low and cityname.
			Bundle b = new Bundle();
			b.putBoolean("issucced", success);
			b.putString("msg", msg);
			b.putString("cityname", cityname);
			b.putInt("type", type);
			b.putFloat("curr", curr);
			b.putFloat("high", high);
			b.putFloat("low", low);
			b.putString("unit", unit);
			// Failed updates are dropped, so views keep whatever weather they last showed.
			if (success) {
				rootView.dispatchWeatherInfo(b);
			}
		}
	}
}

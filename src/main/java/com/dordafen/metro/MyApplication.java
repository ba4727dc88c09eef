/*
 * Sets up process-wide state once, in onCreate. This state is the default shared preferences with
 * one editor shared by all callers, the device language, and the theme style chosen from the
 * stored "theme" value.
 */
package com.dordafen.metro;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordafen.metro.bucharest.R;

import java.util.Locale;

public class MyApplication extends Application
{
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	/**
	 * The device's language as the app starts; LocaleActivity uses it while "lang" is empty.
	 */
	public static String defaultLanguage;

	/**
	 * The style activities take before they are created, chosen by applyTheme.
	 */
	public int themeResId;
	private boolean inBackground;

	@Override
	public void onCreate()
	{
		super.onCreate();

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Edits made through this shared editor are kept only after commit or apply, as the tests
		// call commit.
		editor = preferences.edit();
		defaultLanguage = Locale.getDefault().getLanguage();

		// A missing key gives "0" and so the light style; a stored "1" gives AppThemeDark.
		applyTheme(preferences.getString("theme", "0"));
	}

	/**
	 * Takes a value of R.array.themeValues: "1" is the dark theme, any other the light one.
	 */
	public void applyTheme(String value)
	{
		themeResId = "1".equals(value) ? R.style.AppThemeDark : R.style.AppThemeLight;
	}

	public void setInBackground(boolean inBackground)
	{
		this.inBackground = inBackground;
	}
}

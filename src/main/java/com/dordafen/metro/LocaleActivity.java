/*
 * Sets the app's UI language from the saved "lang" preference, falling back to
 * MyApplication.defaultLanguage when it is empty. attachBaseContext wraps the base context in a
 * configuration for that language, onCreate pushes the same locale into both activity and
 * application resources and sets the manifest title, and onResume checks again so a language
 * changed elsewhere restarts the activity chain. appliedLanguage remembers what this instance last
 * applied, so repeat calls with an unchanged preference return early. toHtml turns bracket markup
 * into a styled HTML page for display.
 */
package com.dordafen.metro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordafen.metro.bucharest.R;

import java.util.Locale;

public class LocaleActivity extends AppCompatActivity
{
	public MyApplication app;
	Locale locale;

	public String languageCode;
	/**
	 * Starts empty so the first applyLanguage call, from attachBaseContext, never takes the early
	 * return.
	 */
	private String appliedLanguage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		app = (MyApplication)getApplicationContext();

		// Passing null uses the base context; because attachBaseContext already set
		// appliedLanguage, this normally returns at once unless the preference changed in between.
		applyLanguage(false, null);
		// Writes the locale into the activity's and the application's resources, so strings loaded
		// through either follow the chosen language.
		applyLocale(appliedLanguage);

		setTitleFromManifest();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// needRestart is true here, so a language changed while this activity was away recreates
		// the activity and relaunches the app; an unchanged one does nothing.
		applyLanguage(true, null);

	}

	/**
	 * Walks from the activity up through getParent, starting a fresh instance of each activity's
	 * class and finishing the old one, until getParent returns null.
	 */
	public static void restartActivityChain(Activity activity) {
		Context c = activity;
		while (c != null) {
			activity = (Activity)c;
			activity.startActivity(new Intent(activity, activity.getClass()));
			activity.finish();
			c = activity.getParent();
		}
	}

	private void setTitleFromManifest()
	{
		try
		{
			ActivityInfo info = getPackageManager().getActivityInfo(
					getComponentName(), PackageManager.GET_META_DATA
			);
			final int labelRes = info.labelRes;
			// A labelRes of 0 means the manifest gives this activity no label resource, so the
			// current title is kept.
			if (labelRes != 0)
			{
				setTitle(labelRes);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	private void applyLocale(final String language)
	{
		try
		{
			Resources r = getResources();
			Configuration c = r.getConfiguration();
			Locale l = new Locale(language);
			c.setLocale(l);
			r.updateConfiguration(c, r.getDisplayMetrics());

			r = getApplicationContext().getResources();
			c = r.getConfiguration();
			c.setLocale(l);
			r.updateConfiguration(c, r.getDisplayMetrics());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String toHtml(String text)
	{
		// Replacement order matters: the catch-all "[.:" pattern runs after the specific tags, or
		// it would turn them into plain spans. For example, "[b:Go]\nNow" becomes "<span
		// style='color:#049cdb;'>Go</span></p><p>Now", and blank lines collapse because empty
		// paragraph pairs are removed.
		if (text.length() > 0)
		{
			text = text
					.replaceAll("\\[s:", "<span style='font-weight:bold;'>")
					.replaceAll("\\[b:", "<span style='color:#049cdb;'>")
					.replaceAll("\\[g:", "<span style='color:#46a546;'>")
					.replaceAll("\\[r:", "<span style='color:#9d261d;'>")
					.replaceAll("\\[o:", "<span style='color:#f89406;'>")
					.replaceAll("\\[h:", "<span style='font-size:19px;'>")
					.replaceAll("\\[.:", "<span>")
					.replaceAll("\\]", "</span>")
					.replaceAll("\n", "</p><p>")
					.replaceAll("<p></p>", "")
			;
		}
		else
		{
			text = "";
		}

		// The colour is read as a string and its "#ff" alpha prefix is dropped so CSS gets a
		// six-digit value, e.g. "#ff212121" becomes "#212121".
		String tc = getResources().getString(R.color.colorPrimaryText).replace("#ff", "#");

		// The text goes in as a format argument, so a '%' inside it is not treated as a format
		// specifier.
		return String.format(
				"<html>" +
						"<style type='text/css'>" +
						"body{" +
						"font-family: \"Roboto regular\", sans-serif;" +
						"font-size:16px;" +
						"line-height: 1.35em; color:" + tc + "; } " +
						"p{ -webkit-margin-before:0;" +
						"-webkit-margin-after:0.6em;" +
						"margin:0;" +
						"padding:0; " +
						"margin-bottom:0.6em" +
						"} " +
						"a{color:#007AFF;text-decoration:none} " +
						"b{font-weight:normal; color:" + tc + "}" +
						"</style>" +
						"<body>" +
						"<div style='margin:0 auto;max-width:550px'><p>%s</p></div>" +
						"</body>" +
						"</html>",
				text
		);
	}

	public Context applyLanguage(boolean needRestart, Context baseContext)
	{
		final String languageLocaleCode = MyApplication.preferences
				.getString("lang", "");
		Context context;
		if (baseContext == null)
		{
			context = this.getBaseContext();
		}
		else
		{
			context = baseContext;
		}

		languageCode = languageLocaleCode.length() == 0 ? MyApplication.defaultLanguage : languageLocaleCode;

		// Nothing else, including a restart, happens when the stored language is the one already
		// applied.
		if (languageCode.equals(appliedLanguage))
		{
			return context;
		}

		locale = new Locale(languageCode);
		// Sets the JVM default locale as well, so locale-sensitive formatting follows the chosen
		// language.
		Locale.setDefault(locale);

		android.content.res.Configuration config = new android.content.res.Configuration();

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			config.setLocale(locale);
			context = context.createConfigurationContext(config);
		} else {
			config.setLocale(locale);
			context = context.createConfigurationContext(config);
		}

		Resources res = context.getResources();
		res.updateConfiguration(config, res.getDisplayMetrics());

		// Recorded before any restart so later calls on this instance see the language as applied.
		appliedLanguage = languageCode;
		this.languageCode = languageCode;

		if (needRestart)
		{
			restartActivityChain(this);
			// After the chain is recreated, the package's launch intent is started with CLEAR_TOP.
			Intent refresh = getBaseContext().getPackageManager().getLaunchIntentForPackage(
					getBaseContext().getPackageName()
			);
			refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(refresh);
		}

		return context;
	}


	@Override
	protected void attachBaseContext(Context base) {
		// The returned context carries the chosen locale, so every resource this activity loads
		// uses it from the start.
		super.attachBaseContext(applyLanguage(false, base));
	}
}

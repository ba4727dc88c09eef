/*
 * Applies the stored theme, adds TabBarFragment as the whole content on a first start, and adds a
 * theme menu item that opens ThemeDialogFragment. reloadTheme recreates the activity, so onCreate
 * runs again and reads the new themeResId.
 */
package com.dordafen.metro;

import android.os.Bundle;
import android.view.Menu;

import com.dordafen.metro.bucharest.R;

public class MainIntroActivity extends LocaleActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme must be set before super.onCreate, or the views made there would use the
		// manifest's theme.
		setTheme(((MyApplication)getApplicationContext()).themeResId);
		super.onCreate(savedInstanceState);

		// The pager makes its pages only once attached to a window, and TabBarFragment's onResume
		// looks them up: the decor view runs this once attached. A recreated activity already holds
		// its restored fragment.
		if (savedInstanceState == null)
		{
			getWindow().getDecorView().post(() -> getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new TabBarFragment())
					.commitNow());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(R.string.theme).setOnMenuItemClickListener(item -> {
			new ThemeDialogFragment().show(getSupportFragmentManager(), "theme");
			return true;
		});
		return super.onCreateOptionsMenu(menu);
	}

	public void reloadTheme()
	{
		recreate();
	}
}

/*
 * Runs MainIntroActivity under Robolectric and checks four things: the title and tabs, the stored
 * language and the restart when it changes, the markup toHtml builds, and the theme dialog round
 * trip. start() is shared with StartApp and TabBarFragmentTest. It drives the activity to resume,
 * then idles the main looper, which runs the decor view's post that adds TabBarFragment. Without
 * that idle, the navigation bar and the pager would not exist yet.
 */
package com.dordafen.metro;

import android.app.Dialog;
import android.util.TypedValue;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dordafen.metro.bucharest.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainIntroActivityTest
{
	static ActivityController<MainIntroActivity> start()
	{
		ActivityController<MainIntroActivity> controller = Robolectric.buildActivity(MainIntroActivity.class).setup();
		// Runs the posted fragment transaction; before this, findViewById for R.id.navigation or
		// R.id.pager gives null.
		shadowOf(getMainLooper()).idle();
		return controller;
	}

	@Test
	public void startShowsManifestTitleAndFiveTabsWithSchemeInFront()
	{
		MainIntroActivity activity = start().get();

		assertEquals("Metro", activity.getTitle().toString());
		BottomNavigationView nav = activity.findViewById(R.id.navigation);
		assertEquals(5, nav.getMenu().size());
		assertEquals("Flights", nav.getMenu().getItem(4).getTitle().toString());
		assertEquals(R.id.navigation_home, nav.getSelectedItemId());
		assertEquals(0, ((ViewPager)activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void storedLanguageIsAppliedAndAChangeWhilePausedRestarts()
	{
		// The language is written through the shared editor before the activity starts, so it is
		// in place during creation.
		MyApplication.editor.putString("lang", "ro").commit();
		ActivityController<MainIntroActivity> controller = start();
		MainIntroActivity activity = controller.get();
		assertEquals("ro", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertEquals("ro", Locale.getDefault().getLanguage());

		// Changing the language while paused must make resume finish this activity and start a new
		// MainIntroActivity, with the default locale already switched to "fr".
		controller.pause();
		MyApplication.editor.putString("lang", "fr").commit();
		controller.resume();

		assertTrue(activity.isFinishing());
		assertEquals(MainIntroActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("fr", Locale.getDefault().getLanguage());
	}

	@Test
	public void toHtmlStylesTheTagsAndUsesThePrimaryTextColour()
	{
		MainIntroActivity activity = start().get();

		// Each line becomes a paragraph. r, g, s and h map to red, green, bold and 19px spans, and
		// an unknown letter such as x gives a bare span.
		String html = activity.toHtml("[r:Closed] [g:Open] [s:Bold]\n[h:Head] [x:Plain]");
		assertTrue(html, html.contains("<p><span style='color:#9d261d;'>Closed</span> "
				+ "<span style='color:#46a546;'>Open</span> <span style='font-weight:bold;'>Bold</span></p>"
				+ "<p><span style='font-size:19px;'>Head</span> <span>Plain</span></p>"));
		// #212121 is checked because no theme is stored, so the app starts on the light theme.
		assertTrue(html.contains("color:#212121;"));
		// The body rule must be closed before the p rule begins.
		assertTrue(html.substring(html.indexOf("body{"), html.indexOf("p{")).contains("}"));
		// Empty input still gives one empty paragraph.
		assertTrue(activity.toHtml("").contains("<p></p>"));
	}

	@Test
	public void themeMenuOpensDialogAndAChoiceIsStoredAndShown()
	{
		ActivityController<MainIntroActivity> controller = start();
		AlertDialog dialog = openThemeDialog(controller.get());
		ListView list = dialog.getListView();
		// No theme is stored yet, so the default "0" leaves the first row checked.
		assertEquals(0, list.getCheckedItemPosition());

		// Row 1 is the dark theme; idling runs the dismissal and the recreate that follow the
		// click.
		shadowOf(list).performItemClick(1);
		shadowOf(getMainLooper()).idle();

		assertFalse(dialog.isShowing());
		assertEquals("1", MyApplication.preferences.getString("theme", null));
		// The activity is read again from the controller, because choosing a new theme recreates
		// it.
		MainIntroActivity recreated = controller.get();
		TypedValue light = new TypedValue();
		recreated.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
		// isLightTheme resolving to 0 shows the dark style is in use.
		assertEquals(0, light.data);

		dialog = openThemeDialog(recreated);
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		// Choosing the theme that is already stored only dismisses the dialog, so the controller
		// still holds the same activity.
		shadowOf(dialog.getListView()).performItemClick(1);
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertSame(recreated, controller.get());
	}

	private static AlertDialog openThemeDialog(MainIntroActivity activity)
	{
		// Comparing the latest dialog before and after proves a new dialog was shown.
		Dialog previous = ShadowDialog.getLatestDialog();
		// Identifier 0 works because the theme item is added by menu.add with only a title, which
		// gives it the id Menu.NONE, that is 0.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(0, 0);
		shadowOf(getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotSame(previous, dialog);
		assertTrue(dialog.isShowing());
		return (AlertDialog)dialog;
	}
}

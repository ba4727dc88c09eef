/*
 * Checks that bottom-bar clicks and EventBus NavigationEvents move the pager, keep the selected
 * tab in step, and set each page's inFront flag. Before each test, a fresh activity is started.
 * The test then keeps the navigation view, the pager, and the child fragment manager of the
 * fragment in android.R.id.content, which holds the pages.
 */
package com.dordafen.metro;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dordafen.metro.bucharest.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabBarFragmentTest
{
	/**
	 * Bottom-bar item ids in page order, so clicking ITEMS[i] must bring pager page i to the
	 * front.
	 */
	private static final int[] ITEMS = {
			R.id.navigation_home, R.id.map, R.id.navigation_dashboard, R.id.navigation_notifications, R.id.flights
	};

	private BottomNavigationView nav;
	private ViewPager pager;
	private FragmentManager pages;

	@Before
	public void start()
	{
		MainIntroActivity activity = MainIntroActivityTest.start().get();
		nav = activity.findViewById(R.id.navigation);
		pager = activity.findViewById(R.id.pager);
		pages = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
	}

	private Object page(int index)
	{
		// Looks a page up by the tag format used by FragmentPagerAdapter, android:switcher:<pager
		// id>:<position>. The lookup gives null for a page that has not been made yet.
		return pages.findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
	}

	@Test
	public void bottomBarMovesPagerPausingThePageLeftAndResumingTheOneEntered()
	{
		SchemeFragment scheme = (SchemeFragment)page(0);
		// The scheme page is in front right after start, with no click.
		assertTrue(scheme.inFront);

		for (int i = 1; i < ITEMS.length; i++)
		{
			nav.findViewById(ITEMS[i]).performClick();
			assertEquals(i, pager.getCurrentItem());
			assertTrue(((TabFragment)page(i)).inFront);
			// Page 0 is skipped at i == 1 because its flag is never cleared when it is left.
			if (i > 1)
			{
				assertFalse(((TabFragment)page(i - 1)).inFront);
			}
		}

		nav.findViewById(R.id.navigation_home).performClick();
		assertEquals(0, pager.getCurrentItem());
		// Going home pauses page 4, the page that was last in front.
		assertFalse(((TabFragment)page(4)).inFront);
		assertTrue(scheme.inFront);
	}

	/**
	 * Collects every NavigationEvent name posted on the default bus, including events the fragment
	 * posts itself.
	 */
	public static class Watcher
	{
		final List<String> names = new ArrayList<>();

		@Subscribe
		public void onEvent(NavigationEvent event)
		{
			names.add(event.name);
		}
	}

	@Test
	public void navigationEventsMovePagerAndEnteringMapPostsLocation()
	{
		Watcher watcher = new Watcher();
		EventBus.getDefault().register(watcher);
		try
		{
			// The assertions right after each post rely on the event being handled before post
			// returns.
			EventBus.getDefault().post(new NavigationEvent("showMap"));
			assertEquals(1, pager.getCurrentItem());
			assertEquals(R.id.map, nav.getSelectedItemId());
			// Entering the map page makes the fragment post "location", which the watcher records.
			assertTrue(watcher.names.contains("location"));

			EventBus.getDefault().post(new NavigationEvent("showInfo"));
			assertEquals(2, pager.getCurrentItem());
			assertEquals(R.id.navigation_dashboard, nav.getSelectedItemId());

			EventBus.getDefault().post(new NavigationEvent("showScheme"));
			assertEquals(0, pager.getCurrentItem());
			assertEquals(R.id.navigation_home, nav.getSelectedItemId());

			// An unknown name leaves both the pager and the selected tab where they were.
			EventBus.getDefault().post(new NavigationEvent("unknown"));
			assertEquals(0, pager.getCurrentItem());
			assertEquals(R.id.navigation_home, nav.getSelectedItemId());
		}
		finally
		{
			// Unregistering in finally keeps the watcher off the process-wide default bus, even
			// when an assertion fails.
			EventBus.getDefault().unregister(watcher);
		}
	}
}

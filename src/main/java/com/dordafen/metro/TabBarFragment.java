/*
 * Hosts five tabs in a swipe-disabled pager (positions 0 to 4) driven by a bottom navigation bar.
 * Selecting a navigation item moves the pager without animation; the page-change listener then
 * pauses the old tab and resumes the new one, finding each child fragment by the tag
 * FragmentPagerAdapter assigns it. currentTab is the shared record of the active page, and the
 * fragment's own pause and resume forward to that tab. EventBus NavigationEvents "showInfo",
 * "showMap" and "showScheme" select navigation items, which flow through the same listener path.
 */
package com.dordafen.metro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordafen.metro.bucharest.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabBarFragment extends Fragment {

	private TabPagerAdapter pagerAdapter;
	private DeactivatedViewPager viewPager;

	private int currentTab = 0;

	public MyApplication app;

	@Override
	public void onPause() {
		super.onPause();

		pauseTab(currentTab);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop so events stop when this fragment is not active.
		EventBus.getDefault().register(this);
	}

	/*
	 * Tab Logic
	 */
	void pauseTab(int index) {
		// Index 0 has no branch here, so the scheme tab is resumed by resumeTab but never paused
		// by this method.
		if (index == 1) {
			((MapFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 1))).onTabPaused();

		} else if (index == 4) {
			((FlightsFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 4))).onTabPaused();

		} else if (index == 3) {
			((NotificationsFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 3))).onTabPaused();

		} else if (index == 2) {
			((InfoFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 2))).onTabPaused();
		}
	}

	void resumeTab(int index) {
		if (index == 1) {
			((MapFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 1))).onTabResumed();

		} else if (index == 4) {
			((FlightsFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 4))).onTabResumed();

		} else if (index == 3) {
			((NotificationsFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 3))).onTabResumed();

		} else if (index == 2) {
			((InfoFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 2))).onTabResumed();

		} else if (index == 0) {
			((SchemeFragment) getChildFragmentManager().findFragmentByTag(fragmentTag(R.id.pager, 0))).onTabResumed();

		}
	}

	BottomNavigationView bottomNav;

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		return inflater.inflate(R.layout.activity_tab_bar, container, false);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NavigationEvent event) {
		if (event.name.equals("showInfo")) {
			if (viewPager.getCurrentItem() !=2) {
				// Selecting the item fires the bottom navigation listener, which moves the pager;
				// the guard skips re-selecting the page already shown.
				bottomNav.setSelectedItemId(R.id.navigation_dashboard);
			}
		}
		if (event.name.equals("showMap")) {
			if (viewPager.getCurrentItem() !=1) {
				bottomNav.setSelectedItemId(R.id.map);
			}
		}
		if (event.name.equals("showScheme")) {
			if (viewPager.getCurrentItem() !=0) {
				bottomNav.setSelectedItemId(R.id.navigation_home);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		app = (MyApplication)requireContext().getApplicationContext();

		View view= requireView();

		bottomNav = view.findViewById(R.id.navigation);

		// Instantiate a ViewPager and a PagerAdapter.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		viewPager = view.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 4 keeps all five pages alive, so the tag lookups in pauseTab and resumeTab
		// can find every tab fragment.
		viewPager.setOffscreenPageLimit(4);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// setCurrentItem on the page already shown still reaches this listener, so
				// returning early avoids pausing and resuming the same tab.
				if (currentTab == position) {
					return;
				}

				pauseTab(currentTab);
				currentTab = position;
				resumeTab(currentTab);

				if (position == 1) {
					// Moving to the map page broadcasts a "location" event to other subscribers.
					EventBus.getDefault().post(new NavigationEvent("location"));
				}
			}
		});

		bottomNav.setOnItemSelectedListener( new NavigationBarView.OnItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.navigation_home:
						viewPager.setCurrentItem(0, false);
						break;
					case R.id.map:
						viewPager.setCurrentItem(1, false);
						break;
					case R.id.navigation_dashboard:
						viewPager.setCurrentItem(2, false);
						break;
					case R.id.navigation_notifications:
						viewPager.setCurrentItem(3, false);
						break;
					case R.id.flights:
						viewPager.setCurrentItem(4, false);
						break;
				}
				// Returning true for every item, including ids not listed, lets the navigation bar
				// show it as selected.
				return true;
			}
		});
	}

	private String fragmentTag(int viewPagerId, int fragmentPosition)
	{
		// Matches FragmentPagerAdapter's default naming, where the item id equals the position;
		// e.g. position 2 gives "android:switcher:" + viewPagerId + ":2".
		return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
	}



	/*
	 * PagerAdapter
	 */
	private static class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 5;
		}

		@Override
		public Fragment getItem(int position) {
			if (position ==0) {
				return new SchemeFragment();
			} else if (position ==1) {
				return new MapFragment();
			} else if (position ==2) {
				return new InfoFragment();
			} else if (position ==3) {
				return new NotificationsFragment();
			} else if (position ==4) {
				return new FlightsFragment();
			}


			// Only reached for positions outside 0 to 4, which getCount's value of 5 does not
			// produce.
			return new Fragment();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeTab(currentTab);

		// Resuming this fragment marks the application as in the foreground.
		app.setInBackground(false);
	}

}

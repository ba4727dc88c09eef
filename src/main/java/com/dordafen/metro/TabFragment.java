/*
 * The flag is public, so TabBarFragment and the tests read inFront directly; onTabResumed sets it
 * and onTabPaused clears it.
 */
package com.dordafen.metro;

import androidx.fragment.app.Fragment;

/**
 * A page of TabBarFragment that is told when its tab is entered and left; its own content is not
 * part of this code.
 */
public class TabFragment extends Fragment
{
	public boolean inFront;

	public void onTabResumed()
	{
		inFront = true;
	}

	public void onTabPaused()
	{
		inFront = false;
	}
}

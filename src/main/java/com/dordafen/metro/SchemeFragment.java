package com.dordafen.metro;

import androidx.fragment.app.Fragment;

/**
 * The first page; TabBarFragment tells it when its tab is entered, never when it is left.
 */
public class SchemeFragment extends Fragment
{
	public boolean inFront;

	public void onTabResumed()
	{
		inFront = true;
	}
}

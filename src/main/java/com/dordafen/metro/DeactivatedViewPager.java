/*
 * Both touch hooks return false, so the pager never takes touches from its children and never
 * handles its own; pages change only through setCurrentItem.
 */
package com.dordafen.metro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that takes no touch swipes, so only the bottom navigation bar moves it.
 */
public class DeactivatedViewPager extends ViewPager
{
	public DeactivatedViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
}

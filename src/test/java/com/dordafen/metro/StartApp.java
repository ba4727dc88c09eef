/*
 * A manual check run as a JUnit test that asserts nothing, so it passes whenever startup does not
 * throw. It reuses MainIntroActivityTest.start and prints the title, each bottom tab with a mark
 * on the checked one, and the pager's current page. It then draws the decor view into a bitmap and
 * saves that as a PNG.
 */
package com.dordafen.metro;

import android.graphics.Bitmap;
import android.view.Menu;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dordafen.metro.bucharest.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would (launcher activity, main looper idled), prints what the screen
 * shows and writes a screenshot to target/start.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		MainIntroActivity activity = MainIntroActivityTest.start().get();

		System.out.println("Title: " + activity.getTitle());
		Menu tabs = ((BottomNavigationView)activity.findViewById(R.id.navigation)).getMenu();
		for (int i = 0; i < tabs.size(); i++)
		{
			System.out.println("Tab " + i + ": " + tabs.getItem(i).getTitle()
					+ (tabs.getItem(i).isChecked() ? " (selected)" : ""));
		}
		System.out.println("Page in front: " + ((ViewPager)activity.findViewById(R.id.pager)).getCurrentItem());

		View decor = activity.getWindow().getDecorView();
		// Native graphics mode lets draw produce real pixels. createBitmap throws if the decor
		// view has zero width or height, that is, if it was never laid out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		// FileOutputStream throws if the target folder does not exist; try-with-resources closes
		// the file even when compress fails.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}

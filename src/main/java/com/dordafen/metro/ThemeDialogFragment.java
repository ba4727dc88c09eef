/*
 * Shows a single-choice dialog of theme names and stores the picked value under the "theme"
 * preference. onCreate loads the parallel name and value arrays and the stored value (default
 * "0"); onCreateDialog checks the entry whose value matches it. Choosing a different entry saves
 * it, applies it through MyApplication, and asks the hosting MainIntroActivity to reload its
 * theme.
 */
package com.dordafen.metro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dordafen.metro.bucharest.R;

public class ThemeDialogFragment extends DialogFragment
{
	private String selectedTheme;
	private int selectedIndex;
	private CharSequence[] themeNames;
	private CharSequence[] themeValues;

	public MyApplication app;

	public ThemeDialogFragment()
	{
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Build the dialog and set up the button click handlers
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		builder.setTitle(getString(R.string.theme));
		builder.setNegativeButton(null, null);

		selectedIndex= currentThemeIndex();

		// themeNames and themeValues are parallel arrays, so the clicked position also indexes the
		// matching value.
		builder.setSingleChoiceItems(themeNames, selectedIndex, themeClickListener);

		return builder.create();
	}

	DialogInterface.OnClickListener themeClickListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which)
		{
			if (selectedIndex != which)
			{
				selectedIndex = which;

				selectedTheme = themeValues[selectedIndex].toString();

				// commit writes synchronously, so the new value is stored before the theme is
				// applied and the activity reloads.
				MyApplication.editor.putString("theme", selectedTheme).commit();

				((MyApplication)requireActivity().getApplicationContext()).applyTheme(selectedTheme);

				((MainIntroActivity)requireActivity()).reloadTheme();
			}

			dialog.dismiss();
		}
	};

	public int indexOfTheme(String item)
	{
		if (item == null || themeValues == null)
		{
			return -1;
		}

		// Scanning from the end returns the last index when a value appears more than once; a
		// value not found gives -1, which leaves no item checked in the dialog.
		for (int i = themeValues.length - 1; i >= 0; --i)
		{
			if (!themeValues[i].equals(item))
			{
				continue;
			}

			return i;
		}

		return -1;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		app = (MyApplication)requireActivity().getApplicationContext();

		themeNames = getResources().getStringArray(R.array.themeArray);
		themeValues = getResources().getStringArray(R.array.themeValues);

		selectedTheme = MyApplication.preferences.getString("theme", "0");
	}

	private int currentThemeIndex()
	{
		return indexOfTheme(selectedTheme);
	}
}

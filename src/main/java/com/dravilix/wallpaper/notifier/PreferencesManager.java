/*
 * Saves and reads the chosen background drawable id under "resid" in the private "pref"
 * preferences.
 */
package com.dravilix.wallpaper.notifier;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

	public static final String PREF_NAME = "pref";

	public static boolean saveBg(Context context, int res) {

		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("resid", res);

		// commit writes at once and its success flag is returned.
		return editor.commit();
	}

	public static int getBg(Context context) {

		SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		// Falls back to bg_1 when nothing was saved.
		return sp.getInt("resid", R.drawable.bg_1);
	}
}

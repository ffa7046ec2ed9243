/*
 * Reads and writes boolean settings in the private "myAppPrefs" file, the same file AppPrefs
 * opens. Settings never saved read as true.
 */
package app.music.home;

import android.content.Context;
import android.content.SharedPreferences;

public class SoundPrefs {

	public SharedPreferences prefs;

	// initialize shared preference.
	public SoundPrefs(Context context) {
		this.prefs = context.getSharedPreferences("myAppPrefs",
				Context.MODE_PRIVATE);
	}

	/**
	 * Get boolean preference, defaulting to true.
	 */
	public boolean getBooleanPref(String name) {

		return this.prefs.getBoolean(name, true);

	}

	/**
	 * Set boolean preference.
	 */
	public void putBooleanPref(String name, boolean value) {
		SharedPreferences.Editor e = prefs.edit();
		e.putBoolean(name, value);

		// commit writes synchronously, so the value is stored when this returns.
		e.commit();
	}

}

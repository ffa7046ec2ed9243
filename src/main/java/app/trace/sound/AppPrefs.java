/*
 * Opens the private "myAppPrefs" file, the same one SoundPrefs uses, for direct reads and edits.
 */
package app.trace.sound;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	public SharedPreferences prefs;

	public AppPrefs(Context context) {
		this.prefs = context.getSharedPreferences("myAppPrefs",
				Context.MODE_PRIVATE);
	}

}

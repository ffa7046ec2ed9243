/*
 * Dialog callback for the first trace run. It stores "Trace_First_Run" as false in the shared
 * myAppPrefs file, plays the sound of whichever trace fragment owns the dialog, and then dismisses
 * the dialog. Other fragment types get no sound.
 */
package app.trace.sound;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.letter.ui.LetterFragment;
import app.letter.ui.SmallLetterTraceFragment;
import app.letter.ui.NumberTraceFragment;

import ui.dialog.action.ActionCallback;
import ui.dialog.action.ActionDialog;

public class TraceFirstRunListener implements ActionCallback {

	public final AppPrefs prefs;
	public final Fragment fragment;

	public TraceFirstRunListener(AppPrefs prefs, Fragment fragment) {
		this.prefs = prefs;
		this.fragment = fragment;
	}

	@Override
	public void onAction(ActionDialog dialog) {

		SharedPreferences.Editor e = prefs.prefs.edit();
		e.putBoolean("Trace_First_Run", false);

		// commit writes synchronously, so the flag is stored before the sound plays.
		e.commit();
		if (fragment instanceof LetterFragment) {
			((LetterFragment) fragment).playLetterSound();
		} else if (fragment instanceof SmallLetterTraceFragment) {
			((SmallLetterTraceFragment) fragment).playSound();
		} else if (fragment instanceof NumberTraceFragment) {
			((NumberTraceFragment) fragment).playSound();
		}
		dialog.dismiss();
	}
}

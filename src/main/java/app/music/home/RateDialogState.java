/*
 * Holds one process-wide count of how often the rate dialog has been shown.
 */
package app.music.home;

public class RateDialogState {
	/**
	 * Static, so it is shared process-wide and starts at 0 again in a new process.
	 */
	public static int timesShown = 0;
}

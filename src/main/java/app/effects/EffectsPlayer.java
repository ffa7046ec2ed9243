/*
 * Plays one-shot sound effects through a single shared static MediaPlayer. Both methods stop and
 * release whatever player is current, then create a fresh one for the requested sound.
 * restartSound waits half a second before starting, while playSound starts at once. Since the
 * player is shared, a new call cuts off the sound still playing.
 */
package app.effects;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

public class EffectsPlayer {
	/**
	 * Shared by both methods; each call releases the player this field held and stores the new one
	 * here.
	 */
	public static MediaPlayer sharedPlayer = null;

	/**
	 * Plays sound completely on stopping player.
	 * 
	 * @param context
	 *            Context
	 * @param aSoundId
	 *            sound resource id.
	 */
	public static void restartSound(Context context, int aSoundId) {
		try {
			if (sharedPlayer == null)
				sharedPlayer = MediaPlayer.create(context, aSoundId);

			if (sharedPlayer != null) {
				sharedPlayer.stop();
				sharedPlayer.release();
				sharedPlayer = null;
				sharedPlayer = MediaPlayer.create(context, aSoundId);
				// A Handler built with no arguments posts to the calling thread's Looper, so the
				// caller must be on such a thread, normally the main thread.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Reads the field when the delay ends, so a playSound or restartSound call
						// during the wait makes this start that newer player.
						sharedPlayer.start();
					}
				}, 500);
			} else {
				sharedPlayer.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sharedPlayer != null) {
			}
		}
	}

	public static void playSound(Context context, int aSoundId) {
		try {
			if (sharedPlayer == null)
				sharedPlayer = MediaPlayer.create(context, aSoundId);
			
			if (sharedPlayer != null) {
				sharedPlayer.stop();
				sharedPlayer.release();
				sharedPlayer = null;
				sharedPlayer = MediaPlayer.create(context, aSoundId);
				sharedPlayer.start();
			} else {
				sharedPlayer.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sharedPlayer != null) {
			}
		}
	}
}

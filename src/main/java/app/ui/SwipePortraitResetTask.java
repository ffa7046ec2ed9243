/*
 * Runnable that sets the static loading and failed flags on ReferrerTracker to false when run; it
 * keeps no state of its own.
 */
package app.ui;

import app.lanlezo.model.ReferrerTracker;

import com.dalsafen.abcddrawing.SwipePortrait;

public class SwipePortraitResetTask implements Runnable {
    public SwipePortraitResetTask(SwipePortrait activity) {
    }

    @Override
    public void run() {
        ReferrerTracker.loading = false;
        ReferrerTracker.failed = false;
    }
}

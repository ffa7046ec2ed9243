// Stand-in for Material's SnackbarManager: the queue that shows one snackbar at a time and times them out.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * This queue has no show(duration, callback), pauseTimeout or restoreTimeout, unlike Material's; a
 * record is queued only by writing nextSnackbar or currentSnackbar and calling
 * showNextSnackbarLocked, and no showing bar is replaced with event 4 here.
 */
public class SnackbarManager {
    private static SnackbarManager instance;

    /** Guards currentSnackbar and nextSnackbar. */
    public final Object lock = new Object();
    /** Posts the timeout of a record, the record being the message's object. */
    public final Handler handler;
    /** The snackbar showing now. */
    public SnackbarRecord currentSnackbar;
    /** The snackbar waiting to show next. */
    public SnackbarRecord nextSnackbar;

    /** What a snackbar does when the queue shows or dismisses it. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    /** A queued snackbar and how long it shows: -2 until dismissed, -1 short, 0 long, else milliseconds. */
    public static class SnackbarRecord {
        public final WeakReference<Callback> callback;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        boolean isFor(Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    private SnackbarManager() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                handleTimeout((SnackbarRecord) message.obj);
                return true;
            }
        });
    }

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether the callback is the snackbar showing now. */
    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.isFor(callback);
    }

    /** Whether the callback is the snackbar queued next. */
    public boolean isNextSnackbarLocked(Callback callback) {
        return nextSnackbar != null && nextSnackbar.isFor(callback);
    }

    /** Schedules the record's timeout; a record shown until dismissed gets none. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == -2) {
            return;
        }
        int ms = 2750;
        if (record.duration > 0) {
            ms = record.duration;
        } else if (record.duration == -1) {
            ms = 1500;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), ms);
    }

    /** Dismisses the record's snackbar with the event; false when the snackbar is gone. */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Shows the next snackbar, if one waits. */
    public void showNextSnackbarLocked() {
        if (nextSnackbar == null) {
            return;
        }
        currentSnackbar = nextSnackbar;
        nextSnackbar = null;
        Callback callback = currentSnackbar.callback.get();
        if (callback != null) {
            callback.show();
        } else {
            currentSnackbar = null;
        }
    }

    /** Dismisses the snackbar, showing or queued, with the event. */
    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                cancelSnackbarLocked(currentSnackbar, event);
            } else if (isNextSnackbarLocked(callback)) {
                cancelSnackbarLocked(nextSnackbar, event);
            }
        }
    }

    /** Called by a snackbar once it is on screen: its timeout starts. */
    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                scheduleTimeoutLocked(currentSnackbar);
            }
        }
    }

    /** Called by a snackbar once it has left the screen: the next one shows. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrentSnackbarLocked(callback)) {
                currentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    void handleTimeout(SnackbarRecord record) {
        synchronized (lock) {
            if (currentSnackbar == record || nextSnackbar == record) {
                // 2 is the timeout event
                cancelSnackbarLocked(record, 2);
            }
        }
    }
}

// Stand-in for Material's SnackbarManager: the queue that shows one snackbar at a time and times them out.
package c.c.a.e.n;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class i {
    private static i instance;

    /** Guards d and e. */
    public final Object b = new Object();
    /** Posts the timeout of a record, the record being the message's object. */
    public final Handler c;
    /** The snackbar showing now. */
    public c_2 d;
    /** The snackbar waiting to show next. */
    public c_2 e;

    /** What a snackbar does when the queue shows or dismisses it. */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    /** A queued snackbar and how long it shows: -2 until dismissed, -1 short, 0 long, else milliseconds. */
    public static class c_2 {
        public final WeakReference<b_2> a;
        public int b;

        public c_2(int duration, b_2 callback) {
            a = new WeakReference<>(callback);
            b = duration;
        }

        boolean isFor(b_2 callback) {
            return callback != null && a.get() == callback;
        }
    }

    private i() {
        c = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                handleTimeout((c_2) message.obj);
                return true;
            }
        });
    }

    public static i b() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    /** Whether the callback is the snackbar showing now. */
    public boolean c(b_2 callback) {
        return d != null && d.isFor(callback);
    }

    /** Whether the callback is the snackbar queued next. */
    public boolean d(b_2 callback) {
        return e != null && e.isFor(callback);
    }

    /** Schedules the record's timeout; a record shown until dismissed gets none. */
    public void g(c_2 record) {
        if (record.b == -2) {
            return;
        }
        int ms = 2750;
        if (record.b > 0) {
            ms = record.b;
        } else if (record.b == -1) {
            ms = 1500;
        }
        c.removeCallbacksAndMessages(record);
        c.sendMessageDelayed(Message.obtain(c, 0, record), ms);
    }

    /** Dismisses the record's snackbar with the event; false when the snackbar is gone. */
    public boolean a(c_2 record, int event) {
        b_2 callback = record.a.get();
        if (callback == null) {
            return false;
        }
        c.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Shows the next snackbar, if one waits. */
    public void h() {
        if (e == null) {
            return;
        }
        d = e;
        e = null;
        b_2 callback = d.a.get();
        if (callback != null) {
            callback.show();
        } else {
            d = null;
        }
    }

    /** Dismisses the snackbar, showing or queued, with the event. */
    public void dismiss(b_2 callback, int event) {
        synchronized (b) {
            if (c(callback)) {
                a(d, event);
            } else if (d(callback)) {
                a(e, event);
            }
        }
    }

    /** Called by a snackbar once it is on screen: its timeout starts. */
    public void onShown(b_2 callback) {
        synchronized (b) {
            if (c(callback)) {
                g(d);
            }
        }
    }

    /** Called by a snackbar once it has left the screen: the next one shows. */
    public void onDismissed(b_2 callback) {
        synchronized (b) {
            if (c(callback)) {
                d = null;
                h();
            }
        }
    }

    void handleTimeout(c_2 record) {
        synchronized (b) {
            if (d == record || e == record) {
                // 2 is the timeout event
                a(record, 2);
            }
        }
    }
}

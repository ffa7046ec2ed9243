/*
 * Drives FBC_Service under Robolectric by passing intents straight to onStartCommand. It checks
 * the lines the service writes under the MyFirebaseMsgService log tag, with one expected list per
 * intent.
 */
package com.dalsafen.abcddrawing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Push messages: the messaging service's token and message callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FBC_ServiceTest {

    /**
     * Messages logged under the service's tag, oldest first. The test clears ShadowLog between
     * intents, so each list holds only the latest intent's lines.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void tokenAndMessagesAreLoggedByWhatTheyCarry() {
        FBC_Service service = Robolectric.buildService(FBC_Service.class).create().get();
        service.onStartCommand(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"), 0, 1);
        assertEquals(List.of("Refreshed token received"), logged());

        ShadowLog.clear();
        // Only letter appears in the logged data map. The sender and the notification body are
        // logged on their own lines, with the data lines first and the body last.
        service.onStartCommand(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender1").putExtra("letter", "A").putExtra("gcm.notification.body", "Hello"), 0, 2);
        assertEquals(List.of("From: sender1", "Message data payload: {letter=A}", "Short lived task is done.",
                "Message Notification Body: Hello"), logged());

        // neither data nor a notification: only the sender
        ShadowLog.clear();
        service.onStartCommand(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender2"), 0, 3);
        assertEquals(List.of("From: sender2"), logged());
    }
}

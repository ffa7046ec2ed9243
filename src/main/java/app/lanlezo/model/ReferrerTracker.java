/*
 * Reports an install referrer to a remote tracking endpoint over HTTPS on a background thread,
 * then records in shared preferences that the attempt was made. InstallTrackingTask builds the
 * request URL from the referrer plus device details. It reads the reply through readStream only on
 * HTTP 200, and it disconnects and sets the flag afterwards whatever the outcome.
 */
package app.lanlezo.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import app.lanlezo.item.ColorItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public class ReferrerTracker {

    public static String[] characters;
    public static boolean paletteNotBuilt = true;
    public static boolean pending;
    public static int selectedPosition;
    public static int shadeColor;
    public static boolean failed;
    public static boolean touched;
    public static boolean loading;
    public static boolean active;
    public static List<ColorItem> colorItems;

    /**
     * Joins every line of the stream with no separator, so lines "a" and "b" come back as "ab". On
     * IOException it logs and returns whatever was read before the failure, and the reader is
     * closed in both cases.
     */
    public static String readStream(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        StringBuffer html = new StringBuffer();
        String line;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                html.append(line);
            }
            return html.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return html.toString();
    }

    public static class InstallTrackingTask extends AsyncTask<String, Void, Void> {

        public Context context;

        public InstallTrackingTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            HttpsURLConnection conn = null;
            try {
                String deviceMake = Build.MANUFACTURER;
                // The referrer is appended raw as query text, and only spaces are escaped, as %20,
                // after the whole string is built. The random number truncates nextDouble() times
                // 1234567 to a long, giving 0 to 1234566; for 0.5 it is 617283.
                String url = ("https://www.vendor.example/InstallTracking.aspx?productId=" + "61" + "&" + params[0] + "&device_name=" + Build.MODEL + "&os_version=" + Build.VERSION.RELEASE + "&random_number=" + ((long) (new Random().nextDouble() * 1234567.0)) + "&ad_id=" + "" + "&device_type=" + deviceMake).replaceAll(" ", "%20");
                conn = (HttpsURLConnection) new URL(url).openConnection();
                // Redirects are not followed, so a 3xx reply fails the 200 check and its body is
                // never read.
                conn.setInstanceFollowRedirects(false);
                if (conn.getResponseCode() == 200) {
                    Log.e("response",readStream(conn.getInputStream()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // The flag is written even when the request threw or returned a non-200 code,
                    // so it records that an attempt ran, not that it succeeded.
                    SharedPreferences prefs = context.getSharedPreferences(
                            "myAppPrefs", Context.MODE_PRIVATE);
                    prefs.edit().putBoolean("installref", true).apply();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}

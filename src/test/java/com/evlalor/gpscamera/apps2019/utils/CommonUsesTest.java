/*
 * Exercises CommonUses' static helpers under Robolectric. It covers writing preferences through
 * PreferenceHelper and reading the stored login as JSON, the current-time and format helpers,
 * toasts watched through ShadowToast, badge broadcasts, and headers on an unconnected
 * HttpURLConnection. Failure paths are pinned as they stand: some helpers return null, one returns
 * an empty string, one returns false.
 */
package com.evlalor.gpscamera.apps2019.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evlalor.gpscamera.apps2019.SplashExit.activities.FirstSplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CommonUsesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesAreStoredAndTheLoginIsRead() {
        // The helpers are passed without initPref, so insertsharedpreference must initialise and
        // apply by itself. The values are read back straight from the named file.
        CommonUses.insertsharedpreference(new PreferenceHelper(app, "settings"), "city", "Pune");
        CommonUses.insertsharedpreferenceBool(new PreferenceHelper(app, "settings"), "metric", true);
        SharedPreferences settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertEquals("Pune", settings.getString("city", null));
        assertTrue(settings.getBoolean("metric", false));

        // Nothing is stored under USERTOKEN yet, so null is expected.
        assertNull(CommonUses.getLoginObj(app));
        PreferenceHelper login = new PreferenceHelper(app, AppConfig.SHAREDPREFERENCE_STRING);
        CommonUses.insertsharedpreference(login, AppConfig.USERTOKEN, "{\"token\":\"abc\"}");
        assertEquals("abc", CommonUses.getLoginObj(app).optString("token"));
        // Overwriting with text that is not JSON must give null, not the earlier object.
        CommonUses.insertsharedpreference(login, AppConfig.USERTOKEN, "not json");
        assertNull(CommonUses.getLoginObj(app));
    }

    @Test
    public void currentTimesFollowTheirFormats() {
        String year = new SimpleDateFormat("yyyy").format(new Date());
        assertEquals(year, CommonUses.getCurrentTimestamp("yyyy"));
        // q is not a SimpleDateFormat pattern letter, so a bad pattern must yield null rather than
        // throw.
        assertNull(CommonUses.getCurrentTimestamp("yyyy-qq"));
        assertEquals(new SimpleDateFormat("dd+MMMM+yyyy").format(new Date()), new CommonUses().currentDateWithPlus());
        // An empty input gives the current time as yyyy-MM-dd HH:mm:ss; any other input comes back
        // unchanged.
        assertTrue(CommonUses.getCurrentDateStr("").matches(year + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("2019-03-05 10:00:00", CommonUses.getCurrentDateStr("2019-03-05 10:00:00"));
    }

    @Test
    public void conversionsAndComparisons() {
        assertEquals("14.05", CommonUses.convertTimeFormat("14:05", "HH:mm", "HH.mm"));
        // A failed time conversion gives an empty string, while a failed date conversion gives
        // null.
        assertEquals("", CommonUses.convertTimeFormat("late", "HH:mm", "HH.mm"));
        assertEquals("05/03/2019", CommonUses.convertDateFormat("2019-03-05", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertNull(CommonUses.convertDateFormat("", "yyyy-MM-dd", "dd/MM/yyyy"));

        // True only when the first date is strictly earlier; equal or unparseable input gives
        // false.
        assertTrue(CommonUses.datecomparision("2019-03-05", "2019-03-06", "yyyy-MM-dd"));
        assertFalse(CommonUses.datecomparision("2019-03-06", "2019-03-05", "yyyy-MM-dd"));
        assertFalse(CommonUses.datecomparision("2019-03-05", "2019-03-05", "yyyy-MM-dd"));
        assertFalse(CommonUses.datecomparision("2019-03-05", "soon", "yyyy-MM-dd"));
    }

    @Test
    public void toastsShowTheirText() {
        CommonUses.showToast(app, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The count of 2 includes the earlier "Saved" toast. After 1.1 s at least one repeat must
        // have shown and the toast must not be cancelled; by 4.1 s the 3000 ms have passed and it
        // must be.
        CommonUses.showToastwithDuration(3000, "Hold on", app);
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(ShadowToast.shownToastCount() > 2);
        assertFalse(shadowOf(CommonUses.mToastToShow).isCancelled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(CommonUses.mToastToShow).isCancelled());
    }

    @Test
    public void errorToastShowsTheBodysMessageOnly() {
        MediaType json = MediaType.get("application/json");
        // An empty body must show no toast and not throw; a body with a message field shows only
        // that text.
        CommonUses.showToastErrorMesage(app, Response.error(400, ResponseBody.create(json, "")));
        assertEquals(0, ShadowToast.shownToastCount());
        CommonUses.showToastErrorMesage(app, Response.error(400, ResponseBody.create(json, "{\"message\":\"Bad key\"}")));
        assertEquals("Bad key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgeNamesTheLauncherActivity() {
        // Set to 5, then cleared: two broadcasts in that order, the clear carrying 0, both naming
        // the package and FirstSplashActivity.
        CommonUses.setBadgeSamsung(app, 5);
        CommonUses.clearBadge(app);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        for (Intent badge : sent) {
            assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
            assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
            assertEquals(FirstSplashActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
        }
        assertEquals(5, sent.get(0).getIntExtra("badge_count", -1));
        assertEquals(0, sent.get(1).getIntExtra("badge_count", -1));
    }

    @Test
    public void headersAreSetBeforeConnecting() throws Exception {
        // openConnection does not connect, and headers can only be set before a connection, so
        // nothing here touches the network.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:9/").openConnection();
        connection.setRequestMethod("POST");
        CommonUses.addGPSTimerGet(connection);
        // addGPSTimerGet must replace the earlier POST with GET.
        assertEquals("GET", connection.getRequestMethod());
        assertEquals("application/json", connection.getRequestProperty("Content-Type"));
        assertEquals("Mozilla/5.0", connection.getRequestProperty("User-Agent"));
    }
}

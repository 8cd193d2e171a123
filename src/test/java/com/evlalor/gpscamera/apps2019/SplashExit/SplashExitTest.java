/*
 * Walks the splash and exit screens under Robolectric, building a new activity from each intent a
 * screen starts. It checks the launcher path through both splashes to My Captures. It checks that
 * every NetworkDetailActivity screen rewrites its network line after a connectivity broadcast, and
 * that back on the second splash asks before exiting. The shadow connectivity manager supplies the
 * network state the screens read.
 */
package com.evlalor.gpscamera.apps2019.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.evlalor.gpscamera.apps2019.MyWorkActivity;
import com.evlalor.gpscamera.apps2019.R;
import com.evlalor.gpscamera.apps2019.SplashExit.Receiver.NetworkChangeReceiver;
import com.evlalor.gpscamera.apps2019.SplashExit.activities.ExitActivity;
import com.evlalor.gpscamera.apps2019.SplashExit.activities.FirstSplashActivity;
import com.evlalor.gpscamera.apps2019.SplashExit.activities.SecondSplashActivity;
import com.evlalor.gpscamera.apps2019.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    /**
     * Broadcasts sent through this context reach the receivers the screens register.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup runs the screen through create, start and resume, so onCreate has set the texts and
     * registered the receiver.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Follows the intent that the screen started, as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // The destination is checked before building, so a wrong screen fails here rather than
        // later.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    private String network(Activity screen) {
        return ((TextView) screen.findViewById(R.id.splash_txt_network)).getText().toString();
    }

    /**
     * The launch intent comes from the manifest, so this also confirms FirstSplashActivity is the
     * launcher. Start must finish it and open the second splash, whose button opens My Captures.
     */
    @Test
    public void launcherLeadsToMyCaptures() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FirstSplashActivity first = open(FirstSplashActivity.class, launch);
        first.findViewById(R.id.splash_btn_yes).performClick();
        assertTrue(first.isFinishing());

        SecondSplashActivity second = next(first, SecondSplashActivity.class);
        second.findViewById(R.id.splash_btn_yes).performClick();
        MyWorkActivity myWork = next(second, MyWorkActivity.class);
        assertEquals("My Captures", ((TextView) myWork.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void networkChangesReachEachScreen() {
        // All three screens stay alive together, each with its own receiver, so one broadcast must
        // update every one.
        Activity[] screens = {open(FirstSplashActivity.class, null), open(SecondSplashActivity.class, null),
                open(ExitActivity.class, null)};
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network at all must give the failure message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers run on the main looper, so it is idled before the lines are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : screens) {
            assertEquals(AppConfig.INTERNETFAILED_MESSAGE, network(screen));
        }

        // The state is CONNECTED, so isConnected is true and the line must read "Internet
        // connected".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : screens) {
            assertEquals("Internet connected", network(screen));
        }

        // A receiver made with no context has no screen to update.
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * No must finish only the exit screen and leave the second splash. A second back opens a new
     * exit screen, and its Yes must finish it.
     */
    @Test
    public void backAsksBeforeExit() {
        SecondSplashActivity second = open(SecondSplashActivity.class, null);
        second.onBackPressed();
        ExitActivity exit = next(second, ExitActivity.class);
        assertEquals("Do you want to exit?",
                ((TextView) exit.findViewById(R.id.splash_txt_message)).getText().toString());
        exit.findViewById(R.id.splash_btn_no).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(!second.isFinishing());

        second.onBackPressed();
        exit = next(second, ExitActivity.class);
        exit.findViewById(R.id.splash_btn_yes).performClick();
        assertTrue(exit.isFinishing());
    }
}

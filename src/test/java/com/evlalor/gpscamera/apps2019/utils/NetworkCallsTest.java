/*
 * Tests the app's network helpers under Robolectric against a local MockWebServer. A static
 * interceptor on the client assigned to ApiClient.okHttpClient records every requested URL in
 * `asked` and then sends the request to the mock server started for each test. Callbacks and
 * listeners push their outcomes into a blocking queue. The helpers poll that queue, so each
 * asynchronous call becomes a single value the tests can compare.
 */
package com.evlalor.gpscamera.apps2019.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evlalor.gpscamera.apps2019.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MockWebServer plays every server; no real host is called. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallsTest {

    /** Each request goes to this port on this machine; the URL the app asked for is kept. */
    private static int port;
    /**
     * This is static because the static initializer's interceptor uses it. It keeps the URLs as
     * the app built them, before they are rewritten.
     */
    private static final BlockingQueue<HttpUrl> asked = new LinkedBlockingQueue<>();

    static {
        // This runs once per class. The lambda reads `port` on each request rather than when the
        // client is built, so every test's new server port is picked up.
        ApiClient.okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            asked.add(request.url());
            HttpUrl local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(request.newBuilder().url(local).build());
        }).build();
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * JUnit makes a new instance for each test, so this queue starts empty every time.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The port is read only after start(). It must be set before any request is made.
        port = server.getPort();
        asked.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String fetchAndStore(PreferenceHelper preference) throws InterruptedException {
        String url = "http://service.example/status";
        SohamRadarNetworkCalls.getStaticIPwithServerTime(app, preference,
                ApiClient.getClient().create(ApiInterface.class).callwebserviceGET(url), url, new NetworkCallbackN() {
                    @Override
                    public void success() {
                        results.add("success");
                    }

                    @Override
                    public void failure() {
                        results.add("failure");
                    }
                });
        // This gives null after ten seconds if neither callback fires, so the assertion fails
        // instead of the test hanging.
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void fetchStoresTheBodyOnSuccess() throws Exception {
        server.enqueue(new MockResponse().setBody("203.0.113.7"));
        PreferenceHelper preference = new PreferenceHelper(app, AppConfig.SHAREDPREFERENCE_STRING);
        preference.initPref();
        assertEquals("success", fetchAndStore(preference));
        assertEquals("203.0.113.7", preference.LoadStringPref(AppConfig.STATICIP_RESULT, null));
        assertEquals("/status", server.takeRequest().getPath());
    }

    @Test
    public void fetchFailsOnErrorStatusesAndRefusal() throws Exception {
        PreferenceHelper preference = new PreferenceHelper(app, AppConfig.SHAREDPREFERENCE_STRING);
        // One response is queued for each call. Even a 302 with no Location header must count as
        // failure.
        for (int status : new int[]{404, 500, 302}) {
            server.enqueue(new MockResponse().setResponseCode(status));
            assertEquals("failure", fetchAndStore(preference));
        }
        // With the server stopped, the connection is refused, and that must also end in failure.
        server.shutdown();
        assertEquals("failure", fetchAndStore(preference));
    }

    private String timeAt(String latLong) throws InterruptedException {
        // The listener simply adds each returned string to `results`.
        CommonUses.GetUTCdatetimeAsString(app, latLong, results::add);
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void timeAtAPlaceComesFromTheService() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"timezone\":\"Asia/Kolkata\",\"time\":\"2026-12-15 18:30:00\"}"));
        assertEquals("2026-12-15 18:30:00", timeAt("12.97,77.59"));

        RecordedRequest request = server.takeRequest();
        // getPath carries the query string, so a host is prefixed to let HttpUrl parse the
        // parameters.
        HttpUrl received = HttpUrl.get("http://127.0.0.1" + request.getPath());
        assertEquals("/api/timezone.php", received.encodedPath());
        assertEquals(app.getString(R.string.google_map_key), received.queryParameter("api_key"));
        assertEquals("12.97,77.59", received.queryParameter("loc"));
    }

    @Test
    public void timeAtAPlaceFallsBackToKolkataTime() throws Exception {
        SimpleDateFormat kolkata = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        kolkata.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        // The first lookup gets a 500 and the second an unparseable body. Each must fall back to
        // the current Asia/Kolkata time.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("not json"));
        for (int lookup = 0; lookup < 2; lookup++) {
            // The format drops milliseconds, so the parsed time lies at or before now. The lag is
            // therefore at least 0, and it must be under ten seconds.
            long lag = System.currentTimeMillis() - kolkata.parse(timeAt("12.97,77.59")).getTime();
            assertTrue(lag >= 0 && lag < 10_000);
        }
    }

    @Test
    public void serverCheckRequestsIamUp() throws Exception {
        server.enqueue(new MockResponse().setBody("up"));
        assertEquals("up", ApiClient.getClient().create(ApiInterface.class).servercheck().execute().body().string());
        // `asked` holds the URL as requested, before rewriting, while the server sees only its
        // path.
        assertEquals(AppConfig.URLisUp, asked.take().toString());
        assertEquals("/" + AppConfig.SERVER_UP_CHECK, server.takeRequest().getPath());
        assertSame(ApiClient.getClient(), ApiClient.getStringClient());
    }
}

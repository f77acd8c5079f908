/*
 * Robolectric tests that send tracked events to a MockWebServer. The test itself serves as the
 * transport factory and as the ReportUrlProvider, so every send outcome lands in seen.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest extends DefaultTrackerTransportFactory implements ReportUrlProvider {

    private final MockWebServer server = new MockWebServer();
    /**
     * Collects, in order, daemon codes, send outcomes, callbacks and callback results for the
     * assertions.
     */
    private final List<Object> seen = new ArrayList<>();
    private final EventsStorage events = new EventsStorage();

    public TrackerTest() {
        DepsLocator.instance().register(EventsStorage.class, events);
        DepsLocator.instance().register(KeyValueStorage.class, new KeyValueStorage(getApplication()));
    }

    protected ReportUrlProvider getUrlProvider() {
        return this;
    }

    public String provide() {
        return server.url("/").toString();
    }

    public void reportUrl(String url, boolean success, Exception e) {
        seen.add(success);
    }

    private String body() throws Exception {
        return server.takeRequest().getBody().readUtf8();
    }

    @Test
    public void tracksToReportUrl() throws Exception {
        server.enqueue(new MockResponse());
        // The daemon stub records the code and transport name, tracks the event directly, then
        // records the callback. Runnable::run makes this happen inside track.
        UcrTracker tracker = UcrTracker.getInstance("t", (code, in, callback) -> {
            seen.add(code + in.getString("arg:event:transport"));
            create(getApplication(), in.getString("arg:event:transport")).track(in.getString("arg:event:name"), in.getBundle("arg:event:props"));
            seen.add(callback);
        }, Runnable::run);
        // A second lookup by the same name returns the first instance.
        assertEquals(tracker, UcrTracker.getInstance("t", null, null));
        tracker.track("connect", Map.of("a", "x", "b", "2"), seen::add);
        ((DaemonCallback) seen.get(2)).onComplete(Bundle.EMPTY);
        // The expected order is the daemon call, the successful send, the callback, and then the
        // Bundle passed to onComplete reaching seen::add.
        assertEquals(List.of("256default", true, seen.get(2), Bundle.EMPTY), seen);
        assertEquals("[{\"event_name\":\"connect\",\"properties\":{\"a\":\"x\",\"b\":\"2\"}}]", body());
    }

    @Test
    public void keepsEventsUntilSent() throws Exception {
        new DefaultTrackerTransportFactory().create(getApplication(), "t").track("a", Bundle.EMPTY);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse());
        // Exactly two sends reach this test's provider: the 500 reports false, then the 200
        // reports true.
        for (String event : List.of("b", "c", "d")) {
            create(getApplication(), "t").track(event, Bundle.EMPTY);
        }
        assertEquals(List.of(false, true), seen);
        body();
        // Four pieces means three events in the successful request, because the failed send left
        // its events stored.
        assertEquals(4, body().split("event_name").length);
        // One unsent event remains after the success, so adding e gives two.
        assertEquals(2, events.add("t", "e").size());
    }
}

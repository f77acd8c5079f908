/*
 * Buffers each event as a JSON string under the tracker's name and posts the whole buffer as one
 * JSON array once more than minEvents are stored and minIntervalMs has passed since the last
 * successful send. That send time lives under last_send in the name-scoped preferences.
 * ReportUrlProvider picks the endpoint and hears each outcome. Skipped or failed sends keep the
 * events for a later call.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DefaultTrackerTransport implements ITrackerTransport {

    @NonNull
    private final EventsStorage eventsStorage;
    @NonNull
    private final EventsSerializer serializer;
    @NonNull
    private final ReportUrlProvider urlProvider;
    @NonNull
    private final OkHttpClient httpClient;
    @NonNull
    private final SharedPrefsStorageProvider storageProvider;
    private final int minEvents;
    private final long minIntervalMs;

    public DefaultTrackerTransport(@NonNull EventsStorage eventsStorage, @NonNull EventsSerializer serializer, @NonNull ReportUrlProvider urlProvider, @NonNull OkHttpClient httpClient, @NonNull SharedPrefsStorageProvider storageProvider, int minEvents, long minIntervalMs) {
        this.eventsStorage = eventsStorage;
        this.serializer = serializer;
        this.urlProvider = urlProvider;
        this.httpClient = httpClient;
        this.storageProvider = storageProvider;
        this.minEvents = minEvents;
        this.minIntervalMs = minIntervalMs;
    }

    @Override
    public void track(@NonNull String eventName, @NonNull Bundle properties) {
        String name = storageProvider.getName();
        // The copy returned is the snapshot sent below, even if other calls add events meanwhile.
        List<String> events = eventsStorage.add(name, serializer.serialize(eventName, properties));
        String url = urlProvider.provide();
        long now = System.currentTimeMillis();
        // last_send reads 0 until a send succeeds, so the first send does not wait.
        if (url == null || events.size() <= minEvents || now - storageProvider.getLong("last_send") < minIntervalMs) {
            return;
        }
        try (Response response = httpClient.newCall(new Request.Builder().url(url)
                .post(RequestBody.create("[" + String.join(",", events) + "]", MediaType.get("application/json"))).build()).execute()) {
            if (response.isSuccessful()) {
                // Only the sent count is cut from the front, so events added after the snapshot
                // remain.
                eventsStorage.remove(name, events.size());
                storageProvider.putLong("last_send", now);
            }
            urlProvider.reportUrl(url, response.isSuccessful(), null);
        } catch (IOException e) {
            urlProvider.reportUrl(url, false, e);
        }
    }
}

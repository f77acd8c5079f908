/*
 * Builds a DefaultTrackerTransport for one tracker name. It takes event storage and key-value
 * storage from DepsLocator, serializes events with a Gson set to lower-case, underscore-separated
 * field names, and sends them over a new OkHttpClient. The backend URL comes from an overridable
 * hook whose default provider returns null.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

public class DefaultTrackerTransportFactory implements TrackerTransportFactory {

    public DefaultTrackerTransportFactory() {
    }

    @Override
    public ITrackerTransport create(@NonNull Context context, @NonNull String name) {
        EventsStorage eventsStorage = DepsLocator.instance().provide(EventsStorage.class);
        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        Gson gson = new GsonBuilder()
                .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        // The tracker name goes to the shared-preferences storage provider together with the
        // key-value storage looked up above.
        SharedPrefsStorageProvider sharedPrefsStorageProvider = new SharedPrefsStorageProvider(keyValueStorage, name);

        return new DefaultTrackerTransport(
                eventsStorage,
                new EventsSerializer(gson),
                getUrlProvider(),
                httpBuilder.build(),
                sharedPrefsStorageProvider,
                0,
                1000L
        );
    }


    /**
     * Get url provider for backend
     *
     * @return ReportUrlProvider
     */
    @NonNull
    protected ReportUrlProvider getUrlProvider() {
        // Subclasses override this to supply a backend; EMPTY returns null from provide and does
        // nothing in reportUrl.
        return ReportUrlProvider.EMPTY;
    }
}

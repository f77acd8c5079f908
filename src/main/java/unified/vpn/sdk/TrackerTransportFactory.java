/*
 * Builds a tracker transport for an Android context and a tracker name.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public interface TrackerTransportFactory {
    @NonNull
    ITrackerTransport create(@NonNull Context context, @NonNull String name);
}

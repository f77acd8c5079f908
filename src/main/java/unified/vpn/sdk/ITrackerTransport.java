/*
 * Contract for delivering one named event with its Bundle properties.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface ITrackerTransport {
    void track(@NonNull String eventName, @NonNull Bundle properties);
}

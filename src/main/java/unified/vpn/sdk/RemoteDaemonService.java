/*
 * Sends a code and a Bundle to the daemon, which answers through a callback.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface RemoteDaemonService {
    void sendMessageToDaemon(int code, @NonNull Bundle data, @NonNull DaemonCallback callback);
}

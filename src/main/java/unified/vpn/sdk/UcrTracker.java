/*
 * Sends analytics events to a remote daemon. Each track overload turns its input into a property
 * Bundle and a transport name, which defaults to "default". The four-argument Bundle overload then
 * packs the event into one message for RemoteDaemonService and hands the daemon's reply Bundle to
 * the caller's TrackerListener. Trackers are cached per name by a synchronized static factory.
 */
package unified.vpn.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class UcrTracker {


    @NonNull
    private final String name;
    @NonNull
    private final RemoteDaemonService trackerRemote;
    @NonNull
    private static final TrackerListener EMPTY = bundle -> {
    };
    /**
     * Keyed by tracker name: a later getInstance call with the same name returns the first
     * tracker, even if it passes a different remote or executor.
     */
    @NonNull
    private static Map<String, UcrTracker> instances = new HashMap<>();
    @NonNull
    private final Executor executor;

    public static synchronized UcrTracker getInstance(@NonNull String name, @NonNull RemoteDaemonService trackerRemote, @NonNull Executor executor) {
        UcrTracker ucrTracker = instances.get(name);
        // Only the first call for a name creates and stores a tracker; the synchronized method
        // stops two threads from each creating one for the same name.
        if (null == ucrTracker) {
            ucrTracker = new UcrTracker(name, trackerRemote, executor);
            instances.put(name, ucrTracker);
        }
        return ucrTracker;
    }

    UcrTracker(@NonNull String name, @NonNull RemoteDaemonService trackerRemote, @NonNull Executor executor) {
        this.name = name;
        this.executor = executor;
        this.trackerRemote = trackerRemote;
    }

    /**
     * Sends the event with an empty property Bundle and the default transport.
     */
    public void track(@NonNull String event, @NonNull TrackerListener listener) {
        this.track(event, new Bundle(), listener);
    }


    public void track(@NonNull String event, @NonNull Map<String, String> properties, @NonNull TrackerListener listener) {
        this.track(event, properties, "default", listener);
    }

    public void track(@NonNull String event, @NonNull Map<String, String> properties, @NonNull String transport, @NonNull TrackerListener listener) {
        Bundle bundle = new Bundle();
        // Each map entry is copied as a string into the Bundle; an empty map gives an empty
        // Bundle.
        for (String key : properties.keySet()) {
            bundle.putString(key, properties.get(key));
        }
        this.track(event, bundle, transport, listener);
    }


    public void track(@NonNull String eventName, @NonNull Bundle properties, @NonNull String transport, @NonNull TrackerListener listener) {
        Bundle in = new Bundle();
        // The event name, properties and transport go under fixed keys in one Bundle, so a single
        // daemon message carries all three.
        in.putBundle("arg:event:props", properties);
        in.putString("arg:event:name", eventName);
        in.putString("arg:event:transport", transport);
        this.trackerRemote.sendMessageToDaemon(256, in, new DaemonCallback.Stub() {
            @Override
            public void onComplete(@NonNull Bundle data) throws RemoteException {
                // The listener receives the daemon's reply Bundle unchanged.
                listener.onEventTracked(data);
            }
        });
    }

    public void track(@NonNull String eventName, @NonNull Bundle properties, @NonNull TrackerListener listener) {
        track(eventName, properties, "default", listener);
    }

    public interface TrackerListener {
        void onEventTracked(@NonNull Bundle data);
    }
}

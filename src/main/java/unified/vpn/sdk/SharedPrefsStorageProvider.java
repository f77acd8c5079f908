/*
 * Gives each tracker name its own keys in the shared KeyValueStorage by prefixing every key with
 * the name and a colon.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class SharedPrefsStorageProvider {

    @NonNull
    private final KeyValueStorage storage;
    @NonNull
    private final String name;

    public SharedPrefsStorageProvider(@NonNull KeyValueStorage storage, @NonNull String name) {
        this.storage = storage;
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public long getLong(@NonNull String key) {
        // For name t, last_send is stored as t:last_send.
        return storage.getLong(name + ":" + key);
    }

    public void putLong(@NonNull String key, long value) {
        storage.putLong(name + ":" + key, value);
    }
}

/*
 * Stores long values in the app-private SharedPreferences file ucr. Missing keys read as 0, and
 * writes use apply, so they are saved in the background.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class KeyValueStorage {

    @NonNull
    private final SharedPreferences prefs;

    public KeyValueStorage(@NonNull Context context) {
        this.prefs = context.getSharedPreferences("ucr", Context.MODE_PRIVATE);
    }

    public long getLong(@NonNull String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(@NonNull String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}

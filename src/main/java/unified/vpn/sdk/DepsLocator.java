/*
 * Process-wide registry mapping a class to one object, so components can share instances such as
 * EventsStorage without passing them around.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DepsLocator {

    @NonNull
    private static final DepsLocator INSTANCE = new DepsLocator();
    @NonNull
    private final Map<Class<?>, Object> deps = new ConcurrentHashMap<>();

    @NonNull
    public static DepsLocator instance() {
        return INSTANCE;
    }

    /**
     * A second registration for the same class replaces the first.
     */
    public <T> void register(@NonNull Class<T> type, @NonNull T dep) {
        deps.put(type, dep);
    }

    @Nullable
    public <T> T provide(@NonNull Class<T> type) {
        return type.cast(deps.get(type));
    }
}

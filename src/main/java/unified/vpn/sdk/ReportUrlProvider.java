package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ReportUrlProvider {

    /**
     * @return retrieve tracker url
     */
    @Nullable
    String provide();

    /**
     * Report to backend how is used url
     *
     * @param success is success or no
     */
    void reportUrl(@NonNull String url, boolean success, @Nullable Exception e);

    /**
     * No-op provider: provide() always returns null and reportUrl() discards its arguments, so
     * callers get no URL.
     */
    @NonNull
    ReportUrlProvider EMPTY = new ReportUrlProvider() {
        @Nullable
        @Override
        public String provide() {
            return null;
        }

        @Override
        public void reportUrl(@NonNull String url, boolean success, @Nullable Exception e) {

        }
    };


}

package unified.vpn.sdk;

oneway interface DaemonCallback {
    void onComplete(in android.os.Bundle data);
}

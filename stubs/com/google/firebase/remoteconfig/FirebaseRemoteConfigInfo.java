// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (Firebase Remote Config
// SDK, firebase-config), which the registry does not serve: the state of the last fetch. Without
// a backend no fetch has succeeded, so the fetch time is 0 (never), as the SDK reports then.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private long fetchTimeMillis;

    FirebaseRemoteConfigInfo() {
    }

    /** Epoch milliseconds of the last successful fetch, 0 when none succeeded. */
    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}

// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponent (firebase-crashlytics-ndk, a crash-reporting service not served): prepares a native crash session.
package app.registry;

import app.util2.EventData;

public interface TransportRegistry {
    void register(String sessionId, long startedAtSeconds, EventData sessionData);
}

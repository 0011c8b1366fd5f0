// Stand-in for Firebase Crashlytics' StaticSessionData (firebase-crashlytics, a crash-reporting service not served): the app, OS and device facts of one session.
package app.util2;

public final class EventData {
    public final Object appData;
    public final Object osData;
    public final Object deviceData;

    public EventData(Object appData, Object osData, Object deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }
}

// Stand-in for play-services-measurement's screen recorder (measurement internals, not served): the last screen it was told of.
package app.media;

public final class ScreenTracker {
    public volatile long lastTime;
    public volatile Object lastSource;
    public volatile String lastName;
    public volatile String lastClass;

    /** Records the screen shown at time: its source, name and class. */
    public void recordScreen(long time, Object source, String name, String screenClass) {
        lastTime = time;
        lastSource = source;
        lastName = name;
        lastClass = screenClass;
    }
}

package app.tasks;

/**
 * A component's run state: active while running; a pending pause ends the active state when
 * TaskDispatcher's kind 0 runs.
 */
public final class AppComponent {
    public boolean active;
    public boolean paused;
}

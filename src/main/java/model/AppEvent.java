package model;

/**
 * The stored event record that app.tasks.StateHolder caches; DEFAULT_EVENT is its empty form.
 */
public final class AppEvent {
    private static final AppEvent DEFAULT_INSTANCE = new AppEvent();

    public static AppEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * What app.tasks.StateRepository.load reads back: a stored AppEvent.
     */
    public static Class<AppEvent> request() {
        return AppEvent.class;
    }
}

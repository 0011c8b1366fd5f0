package app.events;

/**
 * Tags that name a class in logs and events: its simple name, or the name it was given for
 * an anonymous class.
 */
public final class ClassTags {

    private ClassTags() {
    }

    public static String of(Class<?> type) {
        String name = type.getSimpleName();
        return name.isEmpty() ? type.getName() : name;
    }
}

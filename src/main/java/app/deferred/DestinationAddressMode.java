package app.deferred;

/**
 * Key of a dependency: the type asked for and, optionally, the qualifier annotation it is
 * registered under. Two keys are equal when both type and qualifier match, so a plain Executor
 * and a qualified Executor are different dependencies.
 */
public final class DestinationAddressMode {
    private final Class qualifier;
    private final Class type;

    public DestinationAddressMode(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** Unqualified key of the given type. */
    public static DestinationAddressMode of(Class type) {
        return new DestinationAddressMode(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DestinationAddressMode other = (DestinationAddressMode) o;
        if (!type.equals(other.type)) {
            return false;
        }
        return qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31) + qualifier.hashCode();
    }

    @Override
    public String toString() {
        if (qualifier == Unqualified.class) {
            return type.getName();
        }
        return "@" + qualifier.getName() + " " + type.getName();
    }

    /** Qualifier of keys made without one. */
    private @interface Unqualified {
    }
}

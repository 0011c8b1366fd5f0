package keys;

/**
 * A marker key that carries a text label.
 */
public abstract class BaseKey implements KeyProvider {

    public final String key;

    protected BaseKey(String key) {
        this.key = key;
    }

    /** The label drawn on the marker. */
    public final String getLabel() {
        return key;
    }
}

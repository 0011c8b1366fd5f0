package keys;

/**
 * A key named by its action type; subclasses add what else tells their keys apart.
 */
public class BaseKey {
    public final String key;

    public BaseKey(String key) {
        this.key = key;
    }
}

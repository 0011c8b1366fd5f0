package eta;

/**
 * One ETA entry of the registry: its key and its rank among the others, set when ranks arrive.
 */
public final class EtaUpdate {
    public final Object key;
    public Integer rank;

    public EtaUpdate(Object key) {
        this.key = key;
    }
}

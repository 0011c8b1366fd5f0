package diff;

/**
 * Receives a finished diff of a sectioned list row by row (see app.state.DiffTask): inserted and
 * changed rows come with their index in the new list.
 */
public interface DriverStatus {
    void onRemoved(int position, int count);

    void onChanged(int position, int count, int sourceIndex);

    void onInserted(int position, int count, int sourceIndex);
}

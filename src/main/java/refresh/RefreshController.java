package refresh;

/**
 * Something that loads its content again when asked.
 */
public interface RefreshController {
    void refresh();
}

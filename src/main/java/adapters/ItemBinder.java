package adapters;

/**
 * Fills a list row's view with one item.
 */
public interface ItemBinder<T> {
    void c(T item, ItemView view);
}

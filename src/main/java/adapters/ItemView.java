package adapters;

/**
 * A list row's view that an ItemBinder fills.
 */
public interface ItemView {
}

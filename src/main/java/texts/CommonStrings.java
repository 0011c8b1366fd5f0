package texts;

/**
 * The texts the order screens share (the screen session's common strings): a title with its
 * subtitle, and the labels of the primary and secondary rows.
 */
public interface CommonStrings {
    String title();

    String subtitle();

    String primaryLabel();

    String secondaryLabel();
}

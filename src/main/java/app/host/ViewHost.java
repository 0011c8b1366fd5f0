package app.host;

/**
 * A screen part that a presenter drives: it can be enabled, shown or hidden, and titled.
 */
public interface ViewHost {

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setTitle(String title);
}

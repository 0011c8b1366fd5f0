package app.host;

/**
 * A screen part that a presenter drives: it can be enabled, shown or hidden, and titled (a widget
 * its presenter's enabled and visible properties reach, as the map fragment is its map presenter's).
 */
public interface ViewHost extends ui.contract.WidgetControl {

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setTitle(String title);
}

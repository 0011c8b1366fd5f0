package ui.contract;

/**
 * Base of every view contract: enabled, visible and hint.
 */
public interface WidgetControl {
    void setEnabled( boolean state );
    void setVisible( boolean state );
    void showHint( String id );
}

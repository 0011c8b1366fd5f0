package ui.contract;

/**
 * Base of every view contract: enabled, visible, hint and text.
 */
public interface WidgetControl {
    void setEnabled( boolean state );
    void setVisible( boolean state );
    void showHint( String id );

    /** Shows the text on the control; a control without a text shows nothing. */
    default void updateText( String text ) {
    }
}

/*
 * A widget control whose value can be set to any object.
 */
package ui.contract;

public interface ValueControl extends WidgetControl {
    void setValue( Object action );
}

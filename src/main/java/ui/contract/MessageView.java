/*
 * A value holder that shows a message in a given MessageStyle.
 */
package ui.contract;

public interface MessageView extends ValueHolder {
    void showMessage(MessageStyle name);
}

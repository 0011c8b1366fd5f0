/*
 * Three styles that MessageView.showMessage accepts: normal, success and error.
 */
package ui.contract;

public enum MessageStyle {
    NORMAL,
    SUCCESS,
    ERROR
}

/*
 * Sender side of a chat message, returned as a chat row's payload.
 */
package app.compose;

public enum SenderType {
    RECIPIENT,
    MY,
}

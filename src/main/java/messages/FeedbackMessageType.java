package messages;

/**
 * Render messages of the feedback screen, in the order it handles them: send progress, progress dialog, sent notification, like dialog.
 */
public enum FeedbackMessageType {
    SEND_PROGRESS,
    PROGRESS_DIALOG,
    SENT_NOTIFICATION,
    LIKE_DIALOG
}

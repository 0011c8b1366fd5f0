package app.event;

import app.contacts.ContactSource;
import app.texts.ErrorFallbacks;
import errors.ApiError;

/**
 * Enum with a single EXIT constant; it also holds the texts of error dialogs.
 */
public enum ExitMode {
    EXIT;

    /**
     * The title of an error's dialog, by the error's code as its status (as the work manager's
     * error titles read them): a retry or a cancel takes the screen's fallback title, codes
     * without a title give null.
     */
    public static String errorTitle(ApiError error, ContactSource titles, ErrorFallbacks fallbacks) {
        switch (error.code) {
            case 0:
            case 2:
            case 3:
            case 12:
                return titles.getDefaultTitle();
            case 1:
                return titles.getServerErrorTitle();
            case 6:
            case 7:
            case 8:
                return titles.getGenericTitle();
            case 9:
            case 11:
                return fallbacks.getRetryTitle();
            case 10:
                return fallbacks.getCancelTitle();
            default:
                return null;
        }
    }

    /**
     * The message of an error's dialog (or its field), by the error's code as its status: a retry
     * or a cancel takes the screen's fallback message, other codes the error's own message. Code 3
     * only reaches here from the phone screen's number field (ScreenFeature): the number's error.
     */
    public static String errorMessage(ApiError error, ContactSource messages, ErrorFallbacks fallbacks) {
        switch (error.code) {
            case 0:
                return messages.getNetworkErrorMessage();
            case 1:
                return messages.getServerErrorMessage();
            case 2:
                return messages.getTimeoutMessage();
            case 3: // the phone screen's own: an empty or invalid number, shown on its field
                return messages.phoneInvalidMessage();
            case 4:
                return messages.getUnknownMessage();
            case 5:
                return messages.getGenericErrorMessage();
            case 6:
                return messages.getIoErrorMessage();
            case 7:
                return messages.getNotFoundMessage();
            case 8:
                return messages.getRateLimitMessage();
            case 9:
            case 11:
                return fallbacks.getRetryMessage();
            case 10:
                return fallbacks.getCancelMessage();
            case 12:
                return messages.getCancelledMessage();
            default:
                return error.message;
        }
    }
}

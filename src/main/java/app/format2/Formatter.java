package app.format2;

import app.core3.TextFieldPrinter;
import app.ride.RideSession;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.ui.screen.TextFieldPresenter;

/**
 * Static text helpers: printers that carry on a message's fields after those its parent printed,
 * and the string joins of messages and labels.
 */
public final class Formatter {
    private Formatter() {
    }

    /**
     * Marks a required field of the card form left empty (the field its check points at, as the
     * field loses the focus) with the session's text for a missing value, as fillField does; it
     * moves no focus, which would hand the check back and forth between two empty fields.
     */
    public static void focusField(RideSession session, TextFieldPresenter field) {
        fillField(session, field);
    }

    /**
     * Marks a form field's value as not valid, with the session's text for it (the contact forms'
     * phone, name, surname and email checks).
     */
    public static void showInvalidValueError(RideSession session, TextFieldPresenter field) {
        field.setError(session.strings().invalidValueError());
    }

    /**
     * Marks a required form field left empty (the registration form's phone, document, name and
     * email checks) with the session's text for a missing value, shown as the field's hint until
     * its text changes.
     */
    public static void fillField(RideSession session, TextFieldPresenter field) {
        field.updateHint(session.getGeoState().requiredFieldMessage());
    }

    /**
     * A printer for fields that follow fields already printed: the first field it prints is
     * preceded by the separator. Callers pass the builder twice and ", ", the separator every
     * printer writes between fields, so the printer starts as one that has printed a field.
     */
    public static TextFieldPrinter fieldsAfter(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        if (!", ".equals(separator) || target != out) {
            throw new IllegalArgumentException("A field printer writes \", \" between fields into its own builder, not \"" + separator + "\"");
        }
        return new TextFieldPrinter(10, out, state, true);
    }

    public static TextFieldPrinter startFields(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter createPrinter(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter begin(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter start(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter withSeparator(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter afterSeparator(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter appendSeparator(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter printerFor(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter appendSeparated(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter newPrinter(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter startPrinter(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    public static TextFieldPrinter separated(MessageBuilder target, String separator, MessageBuilder out, StateProvider state) {
        return fieldsAfter(target, separator, out, state);
    }

    /**
     * The prefix followed by the value: appendInt(5, "id=") gives "id=5".
     */
    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * The code of a chat message's sending status as stored: "SUCCESS" 1, "FAILURE" 2,
     * "SENDING" 3; any other text throws IllegalArgumentException.
     */
    public static int parseStatus(String status) {
        if ("SUCCESS".equals(status)) {
            return 1;
        }
        if ("FAILURE".equals(status)) {
            return 2;
        }
        if ("SENDING".equals(status)) {
            return 3;
        }
        throw new IllegalArgumentException("Unknown message status: " + status);
    }
}

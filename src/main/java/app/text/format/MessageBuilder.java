package app.text.format;

import app.util4.CollectionUtils;
import java.lang.reflect.Array;

/**
 * A formatter for message composition.
 */
public final class MessageBuilder implements Appendable, CharSequence {
    public final StringBuilder buffer;
    /**
     * The same StringBuilder as buffer, under the other names that callers use.
     */
    public final StringBuilder text;
    public final StringBuilder builder;
    public final StringBuilder appendable;

    /**
     * The ordinal of a kind kept as an int, 0 for none and ordinal + 1 otherwise; callers test for
     * 0 before they ask (the countdown's state, an error's code, a stop colour).
     */
    public static int kindOf(int kind) {
        return kind - 1;
    }

    public MessageBuilder() {
        this.buffer = new StringBuilder();
        this.text = buffer;
        this.builder = buffer;
        this.appendable = buffer;
    }

    public final void appendChar(char ch) {
        writeChar(ch);
    }

    public final void appendText(String str) {
        writeText(str);
    }

    public final void appendValue(Object arg) {
        writeValue(arg);
    }

    /**
     * Appends a character to the formatted value.
     */
    public final void writeChar(char ch) {
        buffer.append(ch);
    }

    /**
     * Appends a character to the formatted value.
     */
    @Override
    public final Appendable append(char c) {
        writeChar(c);
        return this;
    }

    /**
     * Appends a value to the formatted value.
     */
    public final void writeValue(Object arg) {
        StringBuilder stringBuilder = buffer;
        // Arrays print element by element, recursively for nested arrays; e.g. new int[]{1, 2}
        // gives "[1, 2]".
        if (arg != null && arg.getClass().isArray()) {
            writeChar('[');
            int length = Array.getLength(arg);
            for (int i = 0; i < length; i++) {
                Object item = Array.get(arg, i);
                if (i > 0) writeText(", ");
                writeValue(item);
            }
            writeChar(']');
            return;
        }
        // String.valueOf turns null into the text "null".
        stringBuilder.append(String.valueOf(arg));
    }

    /**
     * Appends a string to the formatted value.
     */
    public final void writeText(String str) {
        buffer.append(str);
    }

    /**
     * Returns a character at the specified {@code index}.
     */
    @Override
    public final char charAt(int index) {
        // Negative indexes are rejected explicitly; indexes past the end are left to StringBuilder
        // to reject.
        if (index < 0) throw new StringIndexOutOfBoundsException(index);
        return buffer.charAt(index);
    }

    /**
     * Returns the length of the character sequence.
     */
    @Override
    public final int length() {
        return buffer.length();
    }

    /**
     * Returns a character sequence among the specified {@code start} and {@code end} indexes.
     */
    @Override
    public final CharSequence subSequence(int start, int end) {
        if (start < 0) throw new StringIndexOutOfBoundsException(start);
        if (end < 0) throw new StringIndexOutOfBoundsException(end);
        return buffer.subSequence(start, end);
    }

    /**
     * Returns a {@link String} representation of the formatted value.
     */
    @Override
    public final String toString() {
        return buffer.toString();
    }

    /**
     * Appends a character sequence to the formatted value.
     */
    @Override
    public final Appendable append(CharSequence csq) {
        buffer.append(csq);
        return this;
    }

    /**
     * Appends a character sequence to the formatted value.
     */
    @Override
    public final Appendable append(CharSequence csq, int start, int end) {
        buffer.append(csq, start, end);
        return this;
    }

    /**
     * Appends {@code format}, replacing each "{}" with the next argument and each "{*}" with the next
     * {@link Formattable} argument; arguments left over are appended after " :".
     */
    public final void formatMessage(String format, Object... args) {
        // With no arguments, braces in format are not parsed and the text is copied verbatim.
        if (args == null || args.length == 0) {
            writeText(format);
            return;
        }
        StringBuilder stringBuilder = buffer;
        int argIndex = 0;
        // A null format with arguments writes only the trailing " :"-prefixed arguments.
        if (format != null) {
            int start = 0; // message start
            // Scanning stops once every argument is used; later placeholders are copied literally.
            for (int argLength = args.length; argIndex < argLength; ) {
                int index = format.indexOf('{', start);
                if (index >= 0) {
                    int _length = format.length();
                    int _index = index + 1;
                    if (_index < _length && format.charAt(_index) == '}') {
                        Object arg = args[argIndex];
                        char[] message = format.substring(start, index).toCharArray();
                        stringBuilder.append(message);
                        writeValue(arg);
                        argIndex++;
                        start = index + 2;
                        continue;
                    }
                    // "{*}" needs three characters, so two more must exist after the brace.
                    if (_index + 1 < _length && format.charAt(_index) == '*' && format.charAt(_index + 1) == '}') {
                        char[] message = format.substring(start, index).toCharArray();
                        stringBuilder.append(message);
                        Object arg = args[argIndex];
                        if (arg instanceof Formattable) {
                            ((Formattable) arg).formatTo(this);
                        } else {
                            final String errorMsg = "{{} argument expected, but {} provided}";
                            // A wrong argument type writes an inline error message in place of the
                            // value instead of throwing.
                            formatMessage(errorMsg, CollectionUtils.typeName(Formattable.class), CollectionUtils.typeOf(arg));
                        }
                        argIndex++;
                        start = index + 3;
                        continue;
                    }
                    // A lone '{' is copied and scanning resumes just after it, so "{x}{}" still
                    // finds the second placeholder.
                    char[] message = format.substring(start, _index).toCharArray();
                    stringBuilder.append(message);
                    start = _index;
                } else break;
            }
            char[] message = format.substring(start, format.length()).toCharArray();
            stringBuilder.append(message);
        }
        // Unplaced arguments are appended; e.g. format "a" with args 1, 2 gives "a :1 :2".
        for (; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            stringBuilder.append(" :");
            writeValue(arg);
        }
    }
}

package details;

/**
 * The titles of a details list's rows.
 */
public interface DetailStrings {
    CharSequence measureWithOptionTitle();

    CharSequence dateTitle();

    CharSequence timeTitle();

    CharSequence measureTitle();
}

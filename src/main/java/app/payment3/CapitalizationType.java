package app.payment3;

/**
 * The codes run from 1 to 4 in order of increasing capitalization.
 */
public enum CapitalizationType {
    /**
     * Do not capitalize anything.
     */
    NORMAL(1),

    /**
     * Capitalize the first word of each sentence.
     */
    CAPITALIZE_SENTENCE(2),

    /**
     * Capitalize the first letter of each word.
     */
    CAPITALIZE_WORDS(3),

    /**
     * Capitalize all characters.
     */
    CAPITALIZE_ALL(4);

    public final int code;

    CapitalizationType(int code) {
        this.code = code;
    }
}

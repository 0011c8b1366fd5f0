package app.language;

import java.util.HashMap;

import app.plural.PluralRules;

/**
 * The plural rules of each language, keyed by its language code: the cardinal rule sets of the
 * Unicode CLDR for whole numbers, one PluralRules per set, shared by the languages that use it. A
 * language missing from the table uses FALLBACK, the rules of English, the app's default texts.
 */
public final class LanguageRulesTable {

    public static final HashMap BY_LANGUAGE = new HashMap();

    public static final PluralRules FALLBACK;

    static {
        // zero, one, two, few (3-10), many (11-99)
        put(new PluralRules(0), "ar", "ars");
        // one (21, 31...), few (2-4, 22-24...), many
        put(new PluralRules(1), "be", "ru", "uk");
        // zero, one, two, few (3), many (6)
        put(new PluralRules(2), "cy");
        // one, few (2-4)
        put(new PluralRules(3), "cs", "sk");
        // one (0 and 1), many (millions)
        put(new PluralRules(4), "fr", "pt");
        // one, two, many (20, 30...)
        put(new PluralRules(5), "he", "iw");
        // one (1, 21, 31... but not 11)
        put(new PluralRules(6), "is");
        // zero, one
        put(new PluralRules(7), "ksh");
        // zero (0, 10-20...), one (1, 21...)
        put(new PluralRules(8), "lv", "prg");
        // one, few (2-9), outside 11-19
        put(new PluralRules(9), "lt");
        put(new PluralRules(10), "mk");
        // one, few (0, 2-10), many (11-19)
        put(new PluralRules(11), "mt");
        // no plural forms
        put(new PluralRules(12), "ja", "zh", "ko", "id", "in", "ms", "th", "vi", "my", "lo", "km", "yo", "ig", "jv", "bo", "dz");
        // one (1)
        PluralRules english = new PluralRules(13);
        put(english, "en", "de", "nl", "sv", "da", "nb", "no", "nn", "fi", "et", "it", "es", "ca", "gl", "eu",
                "el", "hu", "tr", "az", "ka", "kk", "ky", "uz", "tk", "bg", "sq", "ur", "sw", "af", "ml", "ta",
                "te", "ne", "or", "si", "mn", "ps", "so", "ha", "xh", "lb", "fo", "fy", "rm", "ku", "ug");
        // one, few (2-4 but not 12-14), many
        put(new PluralRules(14), "pl");
        // one, few (0, 2-19, 101...)
        put(new PluralRules(15), "ro", "mo");
        // one (1, 101...), two (2, 102...), few (3-4)
        put(new PluralRules(16), "sl", "dsb", "hsb");
        // one (0-1), few (2-10)
        put(new PluralRules(17), "shi");
        // one, two
        put(new PluralRules(18), "iu", "naq", "se", "sma", "smi", "smj", "smn", "sms");
        // one (21, 31...), few (2-4, 22-24...), other
        put(new PluralRules(20), "bs", "hr", "sr", "sh");
        // one (0 and 1)
        put(new PluralRules(21), "am", "bn", "fa", "gu", "hi", "kn", "mr", "zu", "as", "hy", "pa", "ln", "mg", "ti");
        FALLBACK = english;
    }

    private LanguageRulesTable() {
    }

    private static void put(PluralRules rules, String... languages) {
        for (String language : languages) {
            BY_LANGUAGE.put(language, rules);
        }
    }
}

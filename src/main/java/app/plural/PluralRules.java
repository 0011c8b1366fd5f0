/*
 * Maps a whole count to a plural category name under the rule chosen by ruleId, with one switch
 * branch per rule and the default branch for any unlisted id. Remainders use Java's %, so a
 * negative count gives a negative remainder and usually falls through to the last choice of its
 * branch.
 */
package app.plural;

public final class PluralRules {

    public final int ruleId;

    public PluralRules(int ruleId) {
        this.ruleId = ruleId;
    }

    public final String categoryOf(long n) {
        switch (ruleId) {
            case 0: {
                // n100 holds the last two digits: 103 gives 3 and so "few", 111 gives "many", and
                // 100 gives 0 and so "other".
                long n100 = n % 100L;
                return n == 0L ? "zero" :
                    n == 1L ? "one" :
                    n == 2L ? "two" :
                    n100 >= 3L && n100 <= 10L ? "few" :
                    n100 >= 11L ? "many" :
                    "other";
            }
            case 1: {
                long n100 = n % 100L;
                long n10 = n % 10L;
                // 21 is "one", 22 is "few", and 11, 25 and 10 are "many". For non-negative n the
                // "other" test is never the first to match, while -3 reaches it.
                return n10 == 1L && n100 != 11L ? "one" :
                    n10 >= 2L && n10 <= 4L && (n100 < 12L || n100 > 14L) ? "few" :
                    n10 != 0L && n10 < 5L && (n100 < 11L || n100 > 14L) ? "other" :
                    "many";
            }
            case 2:
                // Only exact values match, so 4 and 5 are "other".
                return n == 0L ? "zero" :
                    n == 1L ? "one" :
                    n == 2L ? "two" :
                    n == 3L ? "few" :
                    n == 6L ? "many" :
                    "other";
            case 3:
                return n == 1L ? "one" :
                    n >= 2L && n <= 4L ? "few" :
                    "other";
            case 4: {
                long n1000000 = n % 1000000L;
                // 0 and 1 are "one"; other multiples of a million, such as 2000000, are "many".
                return n >= 0L && n < 2L ? "one" :
                    n1000000 == 0L ? "many" :
                    "other";
            }
            case 5: {
                long n10 = n % 10L;
                // Requiring n > 10 keeps 10 itself as "other", while 20 is "many".
                return n == 1L ? "one" :
                    n == 2L ? "two" :
                    n > 10L && n10 == 0L ? "many" :
                    "other";
            }
            case 6: {
                long n10 = n % 10L;
                long n100 = n % 100L;
                // 1, 21 and 101 are "one"; 11 is "other".
                return n10 == 1L && n100 != 11L ? "one" : "other";
            }
            case 7:
                return n == 0L ? "zero" :
                    n == 1L ? "one" :
                    "other";
            case 8: {
                long n10 = n % 10L;
                long n100 = n % 100L;
                // Endings of 0 and of 11 to 19 give "zero": 0, 10 and 13 are "zero", 21 is "one"
                // and 22 is "other".
                return n10 != 0L && (n100 < 11L || n100 > 19L)
                    ? n10 == 1L ? "one" : "other"
                    : "zero";
            }
            case 9: {
                long n100 = n % 100L;
                long n10 = n % 10L;
                // 22 is "few", while 11 and 12 are "other" because endings 11 to 19 are excluded.
                return n10 == 1L && (n100 < 11L || n100 > 19L) ? "one" :
                    n10 >= 2L && (n100 < 11L || n100 > 19L) ? "few" :
                    "other";
            }
            case 10: {
                long n10 = n % 10L;
                long n100 = n % 100L;
                return n10 == 1L && n100 != 11L ? "one" : "other";
            }
            case 11: {
                long n100 = n % 100L;
                // 0 and endings 2 to 10 give "few" (102 is "few"), 111 is "many" and 20 is
                // "other".
                return n == 1L ? "one" :
                    n != 0L && (n100 < 2L || n100 > 10L)
                    ? n100 >= 11L && n100 <= 19L ? "many" : "other"
                    : "few";
            }
            case 12:
                return "other";
            case 13:
                return n == 1L ? "one" : "other";
            case 14: {
                long n100 = n % 100L;
                long n10 = n % 10L;
                // Unlike rule 1, only 1 itself is "one": 21 is "many" and 22 is "few".
                return n == 1L ? "one" :
                    n10 >= 2L && n10 <= 4L && (n100 < 12L || n100 > 14L) ? "few" :
                    "many";
            }
            case 15: {
                long n100 = n % 100L;
                // 0 and endings 2 to 19 give "few": 119 is "few" and 120 is "other".
                return n == 1L ? "one" :
                    n != 0L && (n100 < 2L || n100 > 19L) ? "other" :
                    "few";
            }
            case 16: {
                long n100 = n % 100L;
                // Only the last two digits are tested, so 101 is "one" and 103 is "few".
                return n100 == 1L ? "one" :
                    n100 == 2L ? "two" :
                    n100 >= 3L && n100 <= 4L ? "few" :
                    "other";
            }
            case 17:
                // 0 and 1 are "one", and 2 through 10 are "few".
                return n >= 0L && n <= 1L ? "one" :
                    n >= 2L && n <= 10L ? "few" :
                    "other";
            case 18:
                return n == 1L ? "one" :
                    n == 2L ? "two" : "other";
            case 19:
                // Same mapping as rule 2.
                return n == 0L ? "zero" :
                    n == 1L ? "one" :
                    n == 2L ? "two" :
                    n == 3L ? "few" :
                    n == 6L ? "many" :
                    "other";
            case 20: {
                long n100 = n % 100L;
                long n10 = n % 10L;
                return n10 == 1L && n100 != 11L ? "one" :
                    n10 >= 2L && n10 <= 4L && (n100 < 12L || n100 > 14L) ? "few" :
                    "other";
            }
            default:
                // For unlisted ids, 0 and 1 are "one" and every other count is "other".
                return n != 0L && n != 1L ? "other" : "one";
        }
    }

    /** The plural form a count of units takes (its category: "one", "few", ...), as categoryOf. */
    public final String unitFor(long n) {
        return categoryOf(n);
    }
}

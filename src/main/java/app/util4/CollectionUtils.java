/*
 * Provides static, null-tolerant helpers for text checks and cleanup, phone number normalising,
 * hex and Base64 encoding, naming objects, reading the clock, lazy defaults and collection work.
 * Many public methods are thin aliases that call one core method in their group: every
 * Supplier-taking helper ends in getOrCreate, and every Function-taking list helper except flatMap
 * ends in map. A change to a core method therefore changes all of its aliases. The class holds no
 * fields besides the HEX_DIGITS table, and each core method handles null itself. toSections is
 * where these helpers turn KeyValueEntry pairs into ItemSnapshot list sections.
 */
package app.util4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import app.state.ItemSnapshot;

import sectionlist.Diffable;

/**
 * Null-safe helpers for strings, collections and lazily created values. Null collections and
 * strings count as empty throughout.
 */
public final class CollectionUtils {

    /**
     * Index i holds the lowercase hex digit for the value i, so toHex can look up a nibble from 0
     * to 15 directly.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Only static members exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private CollectionUtils() {
    }

    // ---- strings ----

    public static boolean isEmpty(CharSequence text) {
        // Only the length is checked, so "  " is not empty here; isBlank is the check that treats
        // whitespace-only text as blank.
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean isBlank(CharSequence text) {
        // Null counts as blank, and an empty string skips the loop and also returns true.
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isWhitespace accepts spaces, tabs and line breaks but not the non-breaking
            // space, so text made only of that character is not blank.
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** True when the text holds at least one character that is not whitespace. */
    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean hasContent(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotNullOrEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /** Trims the text; an empty result becomes null. */
    public static String trimToNull(String text) {
        // For example, "  a " gives "a", and "   " trims to "", which becomes null.
        return emptyToNull(trim(text));
    }

    /** Trimmed text, or null when nothing but whitespace is left. */
    public static String normalize(String text) {
        return trimToNull(text);
    }

    public static String emptyToNull(String text) {
        return isEmpty(text) ? null : text;
    }

    public static String nullIfEmpty(String text) {
        return emptyToNull(text);
    }

    public static String nullIfBlank(String text) {
        return isBlank(text) ? null : text;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String firstNonEmpty(String... texts) {
        // Texts are checked in argument order; whitespace-only text counts as non-empty here and
        // can be returned.
        for (String text : texts) {
            if (!isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    public static String capitalize(String text) {
        if (isEmpty(text)) {
            return text;
        }
        // Only the first character changes case and the rest is kept as is, so "hello world"
        // becomes "Hello world".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String combine(String first, String second) {
        // Null parts become "", so combine(null, null) returns "" rather than null.
        return nullToEmpty(first) + nullToEmpty(second);
    }

    public static String formatText(String text) {
        return text == null ? null : text.trim();
    }

    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** Keeps the digits and a leading plus; null when no digit is left. */
    public static String sanitize(String phone) {
        if (phone == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String trimmed = phone.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            // A plus is kept only while nothing has been appended, so it survives only before the
            // first digit: "+1 (555) 010-2030" gives "+15550102030", while "1+2" gives "12".
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        // A lone "+" counts as no number; contentEquals compares the builder's characters without
        // building a string first.
        return sb.length() == 0 || "+".contentEquals(sb) ? null : sb.toString();
    }

    /** The dial code followed by the digits of the number, without a repeated dial code. */
    public static String normalizePhone(String dialCode, String phone) {
        String digits = sanitize(phone);
        if (digits == null) {
            return null;
        }
        // A number that already starts with a plus is taken as complete, and the dial code is
        // ignored.
        if (digits.startsWith("+")) {
            return digits;
        }
        String code = sanitize(dialCode);
        if (code == null) {
            return digits;
        }
        // sanitize keeps a plus only at the front, so a dial code written as "7" is turned into
        // "+7" here.
        if (!code.startsWith("+")) {
            code = "+" + code;
        }
        // When the digits already begin with the dial code's digits, only a plus is added: with
        // dial code "+7", "79001234567" gives "+79001234567", and "9001234567" gives the same
        // result.
        return digits.startsWith(code.substring(1)) ? "+" + digits : code + digits;
    }

    /** Whether a search query holds text (AutoCompleteSource then asks the server for hints too). */
    public static boolean isPhoneNumber(String text) {
        // Any text with a non-whitespace character passes; digits are not required.
        return isNotBlank(text);
    }

    /** From 7 to 15 digits, optionally after a plus, as international numbers have. */
    public static boolean isValidPhone(String text) {
        String digits = sanitize(text);
        if (digits == null) {
            return false;
        }
        // The plus is not counted as a digit, so "+15550102030" counts 11.
        int count = digits.startsWith("+") ? digits.length() - 1 : digits.length();
        // The digit string must match the input once spaces and dashes are removed, so any other
        // character makes the number invalid: "+1 555-010-2030" passes, but "(555) 0102030" gives
        // 10 against 12 and fails.
        return count >= 7 && count <= 15 && digits.length() == text.trim().replace(" ", "").replace("-", "").length();
    }

    public static boolean isValidPhoneNumber(String text) {
        return isValidPhone(text);
    }

    public static String toHex(byte[] bytes) {
        // Each byte becomes exactly two characters, so the builder is sized to the final length.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b >> 4 sign-extends negative bytes, and & 15 keeps only the wanted nibble: (byte)
            // 0xAF is -81, which gives 10 ('a') and 15 ('f'), so "af".
            sb.append(HEX_DIGITS[(b >> 4) & 15]).append(HEX_DIGITS[b & 15]);
        }
        return sb.toString();
    }

    public static String encode(byte[] bytes) {
        // Uses the standard Base64 alphabet with padding and no line breaks.
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 arrives as a checked IOException with the original exception as its
            // cause, so callers handle it like a read failure.
            throw new IOException(e);
        }
    }

    // ---- names of objects ----

    public static String simpleNameOf(Object obj) {
        // A null object gives the literal text "null", not a null reference.
        return obj == null ? "null" : obj.getClass().getSimpleName();
    }

    public static String typeName(Class type) {
        return type.getName();
    }

    public static String typeOf(Object obj) {
        return obj == null ? "null" : obj.getClass().getName();
    }

    /** Class name and identity hash, the way Object.toString shows them. */
    public static String describe(Object obj) {
        if (obj == null) {
            return "null";
        }
        // identityHashCode ignores any overridden hashCode, so two equal objects still show
        // different suffixes.
        return obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static String identify(Object obj) {
        return describe(obj);
    }

    // ---- time ----

    public static long now() {
        return System.currentTimeMillis();
    }

    public static Long nowMillis() {
        // Same value as now(), boxed into a Long.
        return System.currentTimeMillis();
    }

    /** Offset of the default time zone from UTC at this moment, in milliseconds. */
    public static long currentTimezoneOffset() {
        // The offset at the current instant includes any daylight saving then in effect: it is
        // 3600000 for UTC+1 and negative west of UTC.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    // ---- lazily created values ----

    public static Object getOrCreate(Object current, Supplier supplier) {
        // The supplier runs only when current is null, and a supplier that returns null gives
        // null. The result is stored nowhere, so callers must keep it or the supplier runs again
        // on the next call.
        return current != null ? current : supplier.get();
    }

    public static Object getOrCompute(Object current, Supplier supplier) {
        return getOrCreate(current, supplier);
    }

    public static Object orCreate(Object current, Supplier supplier) {
        return getOrCreate(current, supplier);
    }

    public static Object lazyInit(Object current, Supplier supplier) {
        return getOrCreate(current, supplier);
    }

    public static Object valueOrCompute(Object current, Supplier supplier) {
        return getOrCreate(current, supplier);
    }

    public static Object orElseGet(Object current, Supplier supplier) {
        return getOrCreate(current, supplier);
    }

    public static Object transform(Object current, Supplier supplier) {
        return getOrCreate(current, supplier);
    }

    public static Optional wrap(Object value) {
        return Optional.ofNullable(value);
    }

    // ---- collections ----

    public static boolean isNullOrEmpty(Collection collection) {
        return isEmpty(collection);
    }

    public static boolean hasItems(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean hasElements(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean hasAny(Collection collection) {
        return !isEmpty(collection);
    }

    public static List nullToEmpty(List list) {
        // Collections.emptyList is immutable, so adding to the result throws
        // UnsupportedOperationException when the input was null.
        return list == null ? Collections.emptyList() : list;
    }

    public static List orEmpty(List list) {
        return nullToEmpty(list);
    }

    public static List emptyIfNull(List list) {
        return nullToEmpty(list);
    }

    public static List nonNull(List list) {
        return nullToEmpty(list);
    }

    public static ArrayList copyOf(Collection collection) {
        // Always returns a new ArrayList, so changing it never changes the argument; the elements
        // themselves are shared.
        return collection == null ? new ArrayList() : new ArrayList(collection);
    }

    /**
     * Whether the collection holds anything, as the select-payment screen tells its view whether a
     * card may be added (ALLOW_ADD_CARD, a Boolean like the order's payment screen sends it).
     */
    public static boolean copy(Collection collection) {
        return hasAny(collection);
    }

    public static ArrayList snapshot(Collection collection) {
        return copyOf(collection);
    }

    public static List toList(Collection collection) {
        return copyOf(collection);
    }

    public static ArrayList sortedCopy(Collection collection) {
        ArrayList copy = copyOf(collection);
        // Sorts by natural order, so every element must be Comparable with the others; otherwise a
        // ClassCastException is thrown after the copy has been made.
        Collections.sort(copy);
        return copy;
    }

    public static ArrayList mergeLists(Collection... lists) {
        ArrayList result = new ArrayList();
        for (Collection list : lists) {
            // Null lists are skipped; order is kept and duplicates are not removed.
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    public static List combine(List first, List second) {
        return mergeLists(first, second);
    }

    public static ArrayList map(Collection collection, Function mapper) {
        // The capacity is the input size, because map adds exactly one result per item.
        ArrayList result = new ArrayList(collection == null ? 0 : collection.size());
        if (collection != null) {
            for (Object item : collection) {
                // Mapper results are added as they are, nulls included, so the output always has
                // the input's size.
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    public static ArrayList mapToList(Collection collection, Function mapper) {
        return map(collection, mapper);
    }

    public static ArrayList mapList(Collection collection, Function mapper) {
        return map(collection, mapper);
    }

    public static ArrayList mapAll(Collection collection, Function mapper) {
        return map(collection, mapper);
    }

    public static ArrayList toList(Collection collection, Function mapper) {
        return map(collection, mapper);
    }

    public static ArrayList extractAll(Collection collection, Function mapper) {
        return map(collection, mapper);
    }

    public static ArrayList transform(Collection collection, Function mapper) {
        return map(collection, mapper);
    }

    /**
     * Maps each item and concatenates the results: a collection adds its elements, any other
     * result itself (the fares screen maps each tariff section to its TariffServices).
     */
    public static ArrayList flatMap(Collection collection, Function mapper) {
        ArrayList result = new ArrayList();
        if (collection != null) {
            for (Object item : collection) {
                Object mapped = mapper.apply(item);
                // A collection result is spread into the output, a null result is dropped, and any
                // other value becomes one element: results [a, b], null and c give [a, b, c].
                if (mapped instanceof Collection) {
                    result.addAll((Collection) mapped);
                } else if (mapped != null) {
                    result.add(mapped);
                }
            }
        }
        return result;
    }

    public static ArrayList filter(Collection collection, Predicate predicate) {
        ArrayList result = new ArrayList();
        if (collection != null) {
            for (Object item : collection) {
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static boolean anyMatch(Collection collection, Predicate predicate) {
        if (collection != null) {
            for (Object item : collection) {
                if (predicate.test(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Object first(List list) {
        // Null is returned both for an empty list and for a list whose first element is null.
        return isEmpty(list) ? null : list.get(0);
    }

    public static Object firstOrNull(List list) {
        return first(list);
    }

    public static Object firstOf(List list) {
        return first(list);
    }

    public static Object find(Collection collection) {
        if (isEmpty(collection)) {
            return null;
        }
        // The element returned follows the collection's iteration order, which is arbitrary for a
        // HashSet.
        return collection.iterator().next();
    }

    public static Object last(List list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }

    public static boolean contains(Collection collection, Object item) {
        return collection != null && collection.contains(item);
    }

    /** True when the two collections share at least one element. */
    public static boolean containsAny(Collection first, Collection second) {
        // An empty or null collection on either side shares nothing, so the result is false.
        if (isEmpty(first) || isEmpty(second)) {
            return false;
        }
        for (Object item : second) {
            // Each lookup uses first.contains, so when first is a list the scan costs its length
            // for every item of second.
            if (first.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /** True when the first collection holds every element of the second. */
    public static boolean containsAll(Collection first, Collection second) {
        // An empty or null second collection is contained in anything, even a null first.
        if (isEmpty(second)) {
            return true;
        }
        return first != null && first.containsAll(second);
    }

    public static boolean includes(Collection collection, Collection items) {
        return containsAll(collection, items);
    }

    /** Same elements regardless of order; null counts as empty. */
    public static boolean contentEquals(Collection first, Collection second) {
        // Copying into sets drops duplicates and order, so [a, a, b] equals [b, a], and null
        // equals an empty collection.
        Set a = first == null ? Collections.emptySet() : new HashSet(first);
        Set b = second == null ? Collections.emptySet() : new HashSet(second);
        return a.equals(b);
    }

    /** Same size and each pair of elements at the same position matched by the combiner. */
    public static boolean equalLists(List first, List second, BiFunction matcher) {
        // The same reference, including both being null, is equal without calling the matcher.
        if (first == second) {
            return true;
        }
        // Lists of different sizes are unequal before any pair is compared, so the two iterators
        // below always run out together.
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        Iterator a = first.iterator();
        Iterator b = second.iterator();
        while (a.hasNext()) {
            // Only a returned Boolean.TRUE counts as a match; null or any other result ends the
            // comparison as unequal.
            if (!Boolean.TRUE.equals(matcher.apply(a.next(), b.next()))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsBy(List first, List second, BiFunction matcher) {
        return equalLists(first, second, matcher);
    }

    public static boolean elementsEqual(List first, List second, BiFunction matcher) {
        return equalLists(first, second, matcher);
    }

    public static boolean listsEqual(List first, List second, BiFunction matcher) {
        return equalLists(first, second, matcher);
    }

    public static boolean pairwiseMatch(List first, List second, BiFunction matcher) {
        return equalLists(first, second, matcher);
    }

    public static boolean sameElements(List first, List second, BiFunction matcher) {
        return equalLists(first, second, matcher);
    }

    /** Both null, or both present and matched by the combiner. */
    public static boolean nullSafeEquals(Object first, Object second, BiFunction matcher) {
        if (first == null || second == null) {
            // Both null gives true and one null gives false, so the matcher never receives a null
            // argument.
            return first == second;
        }
        return Boolean.TRUE.equals(matcher.apply(first, second));
    }

    public static boolean matches(Object first, Object second, BiFunction matcher) {
        return nullSafeEquals(first, second, matcher);
    }

    /** The matcher takes the two Optionals themselves (FormStateValidator kind 6's ArgsCombiner 11 unwraps them). */
    public static boolean optionalsEqual(Optional first, Optional second, BiFunction matcher) {
        return nullSafeEquals(first, second, matcher);
    }

    public static int listHash(List list) {
        return list == null ? 0 : list.hashCode();
    }

    public static int hashList(List list) {
        return listHash(list);
    }

    /** Shuffles the list in place; true when it held anything to shuffle. */
    public static boolean shuffle(List list) {
        if (isEmpty(list)) {
            return false;
        }
        // Collections.shuffle uses a default random source and needs a list that can be changed,
        // since it reorders the caller's list.
        Collections.shuffle(list);
        return true;
    }

    /** Joins the items' text with ", ". */
    public static String join(Collection collection) {
        return join(collection, ", ", null);
    }

    /** Joins the mapped items' text; a null separator joins them directly. */
    public static String join(Collection collection, String separator, Function mapper) {
        if (collection == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : collection) {
            // The separator goes before every item except the first: [a, b, c] with ", " gives "a,
            // b, c", and a null separator gives "abc".
            if (!first && separator != null) {
                sb.append(separator);
            }
            first = false;
            // StringBuilder.append(Object) writes "null" for a null item or mapped value.
            sb.append(mapper == null ? item : mapper.apply(item));
        }
        return sb.toString();
    }

    public static String joinWith(Collection collection, String separator, Function mapper) {
        return join(collection, separator, mapper);
    }

    public static HashMap toMap(KeyValueEntry... entries) {
        HashMap map = new HashMap();
        for (KeyValueEntry entry : entries) {
            // A later entry with the same key replaces an earlier one, and HashMap accepts a null
            // key.
            map.put(entry.key, entry.value);
        }
        return map;
    }

    /** Each value under its own class, so each kind of value is found by its type. */
    public static HashMap mapOf(Object... values) {
        HashMap map = new HashMap();
        for (Object value : values) {
            if (value != null) {
                // Values are keyed by their exact runtime class, so a subclass instance is not
                // found under its parent type, and a later value of the same class replaces an
                // earlier one.
                map.put(value.getClass(), value);
            }
        }
        return map;
    }

    /** Removes the items the filter rejects; a null set gives a new empty set. */
    public static Set updateSet(Set set, Predicate filter) {
        // The given set is changed in place and returned; a null set is replaced by a new empty
        // HashSet, which has nothing to remove.
        Set result = set == null ? new HashSet() : set;
        // Negating the filter removes the rejected items, so exactly the items the filter accepts
        // remain.
        result.removeIf(filter.negate());
        return result;
    }

    public static boolean nullSafeEquals(Object first, Object second) {
        // Objects.equals gives true for two nulls, false for one null, and otherwise calls
        // first.equals(second).
        return Objects.equals(first, second);
    }

    /**
     * The sections of a list sent as key-value entries (a section's header row, then its rows), as
     * the trip list sends its active and past trips.
     */
    public static List toSections(List entries) {
        // Each entry must be a KeyValueEntry with a Diffable key and a List value, or the casts
        // below throw ClassCastException. Sections keep the entries' order, one per entry.
        ArrayList sections = new ArrayList(entries.size());
        for (Object item : entries) {
            KeyValueEntry entry = (KeyValueEntry) item;
            sections.add(new ItemSnapshot((Diffable) entry.key, (List) entry.value));
        }
        return sections;
    }
}

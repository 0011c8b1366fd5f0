package richtext;

import app.checkout.DispatchingConsumer;
import app.logging.Logger3;
import app.trip.OrderMappingFunction;
import app.util4.CollectionUtils;
import app.filter.PredicateFactory;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Text split into styled spans, parsed from markup made of nested format tags.
 */
public final class StyledText {
    public static final Logger3 LOG = Logger3.forClass(StyledText.class);
    /**
     * Lazily filled by toString and never reset, which relies on spans not changing after the
     * first call.
     */
    public String cachedText;
    public final Span[] spans;

    public StyledText(Span... spanArr) {
        this.spans = spanArr;
    }

    /**
     * Null or empty input yields a single empty span with no attributes instead of throwing.
     */
    public static StyledText parse(String str) {
        if (str != null && !str.isEmpty()) {
            List<String> linkedList;
            if (!str.isEmpty()) {
                linkedList = new ArrayList<>();
                String str2 = str;
                // Split into plain text pieces and <...> tags
                while (!str2.isEmpty()) {
                    // Searches from index 1, so a tag at the very start stays part of the current
                    // piece. For "a<b>c" the pieces are "a", "<b>", "c".
                    int indexOf = str2.indexOf(60, 1);
                    int indexOf2 = str2.indexOf(62, 1);
                    if (indexOf >= 0 || indexOf2 >= 0) {
                        if (indexOf < 0) {
                            indexOf = Integer.MAX_VALUE;
                        }
                        if (indexOf2 < 0) {
                            indexOf2 = Integer.MAX_VALUE;
                        }
                        int min = Math.min(indexOf, indexOf2);
                        // Two of the same bracket in a row, such as "<<" or ">>", cannot be
                        // tokenized and throw.
                        if (str2.charAt(min) != str2.charAt(0)) {
                            if (min == indexOf2) {
                                // A closing bracket belongs to the tag before it, so the cut falls
                                // just after it.
                                min++;
                            }
                            linkedList.add(str2.substring(0, min));
                            str2 = str2.substring(min);
                        } else {
                            throw new IllegalArgumentException("Wrong string for tokenizing: ".concat(str2));
                        }
                    } else {
                        linkedList.add(str2);
                        break;
                    }
                }
            } else {
                linkedList = Collections.singletonList("");
            }
            int i = 0;
            Iterator<String> it = linkedList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (next.startsWith("<format")) {
                    i++;
                } else if (next.startsWith("</format")) {
                    i--;
                }
                // Stops at the first close tag that has no open tag, so the depth stays negative
                // and is reported below.
                if (i < 0) {
                    break;
                }
            }
            // Unbalanced tags are filtered out and a warning is logged, rather than failing the
            // parse.
            if (i != 0) {
                linkedList.removeIf(new PredicateFactory(15));
                LOG.warn("Wrong formatting in text: ".concat(str));
            }
            ArrayList arrayList = new ArrayList();
            Stack stack = new Stack();
            for (String str3 : linkedList) {
                if (str3.startsWith("<format")) {
                    HashMap hashMap = new HashMap();
                    // Attributes are taken as space-separated key=value pairs, with quotes removed
                    // and everything lowercased. Values that contain spaces would be split apart.
                    for (String str4 : str3.substring(7).replace(">", "").trim().split(" ")) {
                        if (str4.indexOf("=") < 0) {
                            continue;
                        }
                        hashMap.put(str4.substring(0, str4.indexOf("=")).trim().toLowerCase(), str4.substring(str4.indexOf("=") + 1).replace("\"", "").trim().toLowerCase());
                    }
                    stack.push(hashMap);
                    CollectionUtils.join(hashMap.entrySet(), ",", new OrderMappingFunction(5));
                } else if (str3.startsWith("</format")) {
                    stack.pop();
                } else {
                    HashMap hashMap2 = new HashMap();
                    // Walks from the innermost tag outward, so which value wins for a repeated key
                    // depends on the consumer.
                    for (int size = stack.size() - 1; size >= 0; size--) {
                        ((Map) stack.get(size)).forEach(new DispatchingConsumer(hashMap2, 3));
                    }
                    ArrayList arrayList2 = new ArrayList();
                    hashMap2.forEach(new DispatchingConsumer(arrayList2, 2));
                    arrayList.add(new Span(str3, arrayList2));
                }
            }
            return new StyledText((Span[]) arrayList.toArray(new Span[0]));
        }
        return new StyledText(new Span("", new ArrayList()));
    }

    public final String toString() {
        // An empty span array leaves the cache null, so toString returns an empty string.
        if (this.cachedText == null && this.spans.length > 0) {
            this.cachedText = CollectionUtils.join(Arrays.stream(this.spans).collect(Collectors.toList()), null, new OrderMappingFunction(6));
        }
        return this.cachedText != null ? this.cachedText : "";
    }
}

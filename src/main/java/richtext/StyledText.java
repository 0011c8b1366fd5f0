/*
 * Parses markup made of nested <format key=value ...> tags into an array of Spans, pairing each
 * plain-text run with the attributes of every tag that encloses it. parse splits the string into
 * pieces, checks that opening and closing tags balance, builds each run's attributes from a stack
 * of tag maps and wraps the spans. toString joins the spans once and caches the result. Unbalanced
 * markup is logged and filtered through a predicate instead of being rejected, while a bad split
 * point throws IllegalArgumentException.
 */
package richtext;

import app.checkout.DispatchingConsumer;
import app.logging.Logger;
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

public final class StyledText {
    public static final Logger LOG = Logger.forClass(StyledText.class);
    public String cachedText;
    public final Span[] spans;

    public StyledText(Span... spans) {
        this.spans = spans;
    }

    public static StyledText parse(String markup) {
        // Null or empty input yields a single empty span with no attributes.
        if (markup != null && !markup.isEmpty()) {
            List<String> pieces;
            if (!markup.isEmpty()) {
                pieces = new ArrayList<>();
                String remaining = markup;
                // Split into plain text pieces and <...> tags
                while (!remaining.isEmpty()) {
                    // Searches start at index 1 so that a piece beginning with '<' or '>' is not
                    // split at its own first character; 60 and 62 are the char codes of '<' and
                    // '>'.
                    int openIndex = remaining.indexOf(60, 1);
                    int closeIndex = remaining.indexOf(62, 1);
                    if (openIndex >= 0 || closeIndex >= 0) {
                        if (openIndex < 0) {
                            openIndex = Integer.MAX_VALUE;
                        }
                        if (closeIndex < 0) {
                            closeIndex = Integer.MAX_VALUE;
                        }
                        int min = Math.min(openIndex, closeIndex);
                        // A cut point holding the same character as the piece's start throws.
                        // Example: remaining "<a<b>" gives open 2 and close 4, so min is 2, and
                        // charAt(2) is '<', the same as charAt(0).
                        if (remaining.charAt(min) != remaining.charAt(0)) {
                            // A '>' stays with the tag it closes, so the cut moves one past it.
                            // Example: "<b>text" gives close 2, so min becomes 3, producing "<b>"
                            // and then "text".
                            if (min == closeIndex) {
                                min++;
                            }
                            pieces.add(remaining.substring(0, min));
                            remaining = remaining.substring(min);
                        } else {
                            throw new IllegalArgumentException("Wrong string for tokenizing: ".concat(remaining));
                        }
                    } else {
                        pieces.add(remaining);
                        break;
                    }
                }
            } else {
                pieces = Collections.singletonList("");
            }
            // depth counts opening tags minus closing tags and stops at the first negative value,
            // so a closing tag before its opener counts as unbalanced even if the totals match.
            // Example: "</format>x<format>" stops with depth -1.
            int depth = 0;
            Iterator<String> it = pieces.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (next.startsWith("<format")) {
                    depth++;
                } else if (next.startsWith("</format")) {
                    depth--;
                }
                if (depth < 0) {
                    break;
                }
            }
            if (depth != 0) {
                pieces.removeIf(new PredicateFactory(15));
                LOG.warn("Wrong formatting in text: ".concat(markup));
            }
            ArrayList spanList = new ArrayList();
            Stack stack = new Stack();
            for (String piece : pieces) {
                if (piece.startsWith("<format")) {
                    HashMap tagAttributes = new HashMap();
                    // substring(7) drops the "<format" prefix. Each space-separated key=value
                    // token is lowercased with its quotes stripped, so <format style="H1"> gives
                    // {style: h1}. Tokens without '=' are skipped, and a quoted value containing
                    // spaces splits into separate tokens.
                    for (String pair : piece.substring(7).replace(">", "").trim().split(" ")) {
                        if (pair.indexOf("=") < 0) {
                            continue;
                        }
                        tagAttributes.put(pair.substring(0, pair.indexOf("=")).trim().toLowerCase(), pair.substring(pair.indexOf("=") + 1).replace("\"", "").trim().toLowerCase());
                    }
                    stack.push(tagAttributes);
                    CollectionUtils.join(tagAttributes.entrySet(), ",", new OrderMappingFunction(5));
                } else if (piece.startsWith("</format")) {
                    // Stack.pop throws EmptyStackException if a closing tag arrives while no tag
                    // map is open.
                    stack.pop();
                } else {
                    HashMap attributes = new HashMap();
                    // The stack is walked from the innermost tag to the outermost. Each tag map is
                    // handed, together with the shared attributes map, to a consumer, and the
                    // result is then converted into this run's attribute list.
                    for (int size = stack.size() - 1; size >= 0; size--) {
                        ((Map) stack.get(size)).forEach(new DispatchingConsumer(attributes, 3));
                    }
                    ArrayList attributeList = new ArrayList();
                    attributes.forEach(new DispatchingConsumer(attributeList, 2));
                    spanList.add(new Span(piece, attributeList));
                }
            }
            return new StyledText((Span[]) spanList.toArray(new Span[0]));
        }
        return new StyledText(new Span("", new ArrayList()));
    }

    public final String toString() {
        // An empty span array leaves the cache null, so toString returns an empty string.
        if (this.cachedText == null && this.spans.length > 0) {
            // Joins all spans through a mapping function with a null separator argument and caches
            // the result, so later calls reuse it.
            this.cachedText = CollectionUtils.join(Arrays.stream(this.spans).collect(Collectors.toList()), null, new OrderMappingFunction(6));
        }
        return this.cachedText != null ? this.cachedText : "";
    }
}

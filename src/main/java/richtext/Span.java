/*
 * Pairs a text fragment with its list of TextAttribute values. copy keeps the same text string and
 * builds a new list by mapping each attribute through a mapping function.
 */
package richtext;

import app.util.StringUtils;

import java.util.stream.Collectors;

import java.util.List;

import app.trip.OrderMappingFunction;

public final class Span {
    public final List<TextAttribute> attributes;
    public final String text;

    public Span(String str, List<TextAttribute> list) {
        this.text = str;
        this.attributes = list;
    }

    public final Span copy() {
        return new Span(this.text, (List) this.attributes.stream().map(new OrderMappingFunction(7)).collect(Collectors.toList()));
    }

    public final String toString() {
        // toString shows only the text, not the attributes.
        return StringUtils.buildWithString(new StringBuilder("Span{text='"), this.text, "'}");
    }
}

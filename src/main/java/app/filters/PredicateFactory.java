package app.filters;

import java.util.function.Predicate;

/**
 * Predicates of the rich-text parser, chosen by kind. Kind 15: a token that opens or closes a
 * format tag (used to drop all tags of a text whose tags do not balance).
 */
public final class PredicateFactory implements Predicate<Object> {
    public final int kind;

    public PredicateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            case 15:
                String token = (String) value;
                return token.startsWith("<format") || token.startsWith("</format");
            default:
                throw new IllegalStateException("No predicate of kind " + kind);
        }
    }
}

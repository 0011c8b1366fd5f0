package positions;

import io.reactivex.rxjava3.functions.Function;

import widgets.SelectableList;

/**
 * Turns a clicked position into what stands there; kind 1 reads the row at that position of a
 * selectable list (the wallet selection's wallets).
 */
public final class PositionMapper implements Function {
    public final Object source;
    public final int kind;

    public PositionMapper(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object position) {
        switch (this.kind) {
            case 1:
                return ((SelectableList) this.source).items.get((Integer) position);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}

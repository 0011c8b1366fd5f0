package scrolling;

import java.util.HashMap;

/**
 * Where each wallet's first row stands in the wallet list, so the list can scroll to a wallet: the
 * positions by wallet id, the next row position to hand out, the wallet still waiting to be
 * scrolled to (its rows not listed yet) and the scroller that takes a row position.
 */
public final class ScrollPositionState {
    public final HashMap positions = new HashMap();
    public int nextIndex;
    public Object pendingId;
    public final Object scroller;

    public ScrollPositionState(Object scroller) {
        this.scroller = scroller;
    }
}

package app.core2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds a view that may not exist yet and the actions meant for it: an action performed before
 * the view is attached waits, in order, and runs on it once it is attached; listeners run on each
 * view attached. Other users keep their working state in it: a holder, and for grouping the items
 * grouped and the map of groups (value and groups are the same map).
 */
public final class ActionQueue<T> {
    public final int kind;
    /** The view, null until attached. */
    public T view;
    public Object holder;
    public Object items;
    public final HashMap value = new HashMap();
    public final HashMap groups = value;
    private final List<Function1<? super T, ?>> pending = new ArrayList<>();
    private final List<Function1<? super T, ?>> listeners = new ArrayList<>();

    public ActionQueue(int kind) {
        this.kind = kind;
    }

    /** Runs the action on the view, or keeps it until a view is attached. */
    public final void perform(Function1<? super T, ?> action) {
        if (view != null) {
            action.invoke(view);
        } else {
            pending.add(action);
        }
    }

    /**
     * The listener runs on the view now if there is one, else in turn with the actions kept for it
     * (as on a view there from the start: a field's own setup, kept before, doesn't reach it), and
     * on every view attached later.
     */
    public final void addListener(Function1<? super T, ?> listener) {
        listeners.add(listener);
        perform(listener);
    }

    /** Attaches the view: the actions and listeners kept for it run on it in the order given (on a later view, the listeners). */
    public final void attach(T view) {
        List<Function1<? super T, ?>> waiting = new ArrayList<>(this.view != null ? listeners : pending);
        this.view = view;
        pending.clear();
        for (Function1<? super T, ?> action : waiting) {
            action.invoke(view);
        }
    }
}

package app.intent;

import java.util.Iterator;
import java.util.List;

import app.collections.ListFactory;

/**
 * Picks one IntentHandler once, when the class loads.
 */
public final class IntentHandlers {
    public static final IntentHandlers INSTANCE = new IntentHandlers();
    /**
     * List order sets priority: XiaomiAutoStart is tried before HuaweiAutoStart.
     */
    public static final List HANDLERS = ListFactory.listOf(new IntentHandler[]{new XiaomiAutoStart(), new HuaweiAutoStart()});
    /**
     * Stays null when no handler is available, so callers must check for null.
     */
    public static final IntentHandler SELECTED;

    // First handler that reports itself available, or null when none does.
    static {
        IntentHandler selected = null;
        Iterator iterator = ((Iterable) HANDLERS).iterator();
        while (iterator.hasNext()) {
            Object handler = iterator.next();
            if (((IntentHandler) handler).isAvailable()) {
                selected = (IntentHandler) handler;
                break;
            }
        }
        SELECTED = selected;
    }
}

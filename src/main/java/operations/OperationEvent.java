package operations;

import app.wiring.EnumValueBase;

/**
 * Operations screen event pairing an action with its payload.
 */
public final class OperationEvent extends EnumValueBase {

    public OperationEvent(final OperationAction type, final Object payload) {
        super(type, payload);
    }
}

package ui.stub;

import stubs.ValueHolder;

import ui.contract.ConsumerView;

import java.util.function.Consumer;

/**
 * Stands in for a control that a list row does not show: it keeps the value it is given and never
 * reports a change.
 */
public final class StubControl extends ValueHolder implements ConsumerView {
    @Override
    public final void observe(Consumer consumer) {
    }
}

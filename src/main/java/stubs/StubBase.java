/*
 * Adds the ValueView contract to ValueHolder's stored value and no-op widget methods.
 */
package stubs;

import ui.contract.ValueView;

public class StubBase extends ValueHolder implements ValueView {
}

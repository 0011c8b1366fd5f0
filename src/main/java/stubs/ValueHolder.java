/*
 * Stores the last value given to setValue in a public field, replacing the previous one.
 */
package stubs;

import ui.contract.ValueControl;

public class ValueHolder extends StubWidget implements ValueControl {
    public Object value;

    @Override
    public void setValue(Object obj) {
        this.value = obj;
    }
}

/*
 * A value control that also accepts a Consumer through observe.
 */
package ui.contract;

import java.util.function.Consumer;

public interface ConsumerView extends ValueControl {
    void observe(Consumer consumer);
}

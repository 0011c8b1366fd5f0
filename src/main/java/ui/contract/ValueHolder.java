/*
 * A value control subtype that declares no methods of its own.
 */
package ui.contract;

public interface ValueHolder extends ValueControl {
}

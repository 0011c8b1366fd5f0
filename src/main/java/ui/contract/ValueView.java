/*
 * A value control subtype that adds nothing beyond setValue.
 */
package ui.contract;

public interface ValueView extends ValueControl {
}

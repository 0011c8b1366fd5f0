/*
 * A ConsumerView subtype that declares no methods of its own.
 */
package ui.contract;

public interface ConsumerDisplay extends ConsumerView {
}

/*
 * Three URL selection modes; AdaptiveSelection branches on their ordinals, so order matters.
 */
package app.selection;

public enum SelectionMode {
	SEQUENTIAL,
	MAX_DIFFERENCE,
	RANDOM
}

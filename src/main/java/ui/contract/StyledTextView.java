package ui.contract;

/**
 * A view that shows styled (rich) text; setValue takes the styled text, null clears it.
 */
public interface StyledTextView extends ValueControl {
}

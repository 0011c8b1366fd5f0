/*
 * Screen view that can be given a transition type for navigation.
 */
package app.observers;

public interface TransitionNavigator extends ScreenView {
    void setTransition(TransitionType transition);
}

/*
 * Marker type that adds nothing beyond the TransitionNavigator contract.
 */
package app.observers;

public interface TransitionScreen extends TransitionNavigator {
}

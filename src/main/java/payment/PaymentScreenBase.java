/*
 * A screen base holding an app state and three presenter factories in public mutable fields, which
 * the constructor leaves null. The constructor only passes the listener registry to BaseScreen.
 */
package payment;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import presenter.BaseScreen;

public final class PaymentScreenBase extends BaseScreen {

	public AppState deps;
	public ScreenPresenterFactory firstFactory;
	public ScreenPresenterFactory secondFactory;
	public ScreenPresenterFactory thirdFactory;

	public PaymentScreenBase(ViewListenerRegistry listenerRegistry) {
		super(listenerRegistry);
	}
}

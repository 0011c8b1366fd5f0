package presenter;

import app.checkout.Navigator;

/**
 * A presenter made by a screen's component; it is attached to the navigator that shows it.
 */
public interface Presenter {
    void attach(Navigator host);
}

package components;

import app.ui.screen.ViewListenerRegistry;

/**
 * A presenter that hosts view components: the components register their lifecycle listeners with
 * it.
 */
public interface ComponentHost extends ViewListenerRegistry {
}

/*
 * A ScreenPresenter built from a ViewListenerRegistry. It carries four public, mutable
 * sub-presenter slots that the constructor leaves null until they are assigned.
 */
package app.ui2;

import app.ui.screen.SubPresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class ScreenModel extends ScreenPresenter {
    public ItemListPresenter connectivity;
    public SubPresenter retryPolicy;
    public SubSimplePresenter primaryTheme;
    public SubSimplePresenter secondaryTheme;

    public ScreenModel(ViewListenerRegistry registry) {
        super(registry);
    }
}

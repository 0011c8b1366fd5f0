/*
 * Stream consumer for MenuPresenter. Kind 0 forwards each received list to the view as
 * SET_MENU_ITEMS. Any other kind stores the received Boolean in onboardingPending without touching
 * view state. Each branch casts, so the stream must emit the matching type.
 */
package app.booking2;

import app.presenter.state.MenuEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class MenuConsumer implements Consumer {
    public final int kind;
    public final MenuPresenter owner;

    public MenuConsumer(MenuPresenter menuPresenter, int i) {
        this.kind = i;
        this.owner = menuPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    List list = (List) obj;
                    MenuEvent menuEvent = MenuEvent.SET_MENU_ITEMS;
                    this.owner.setState(menuEvent, list);
                    return;
                }
            default:
                {
                    Boolean pending = (Boolean) obj;
                    MenuPresenter menuPresenter = this.owner;
                    menuPresenter.onboardingPending = pending;
                    return;
                }
        }
    }
}

/*
 * Consumer that ignores its argument and switches on a flag of its AppState: mode 1 enables
 * dragging, while mode 0 and every other mode enable swiping.
 */
package app.state;

import app.ui.screen.AppState;

import io.reactivex.rxjava3.functions.Consumer;

public final class FlagSetConsumer implements Consumer {
    public final int type;
    public final AppState appState;

    public FlagSetConsumer(AppState appState, int type) {
        this.type = type;
        this.appState = appState;
    }

    @Override
    public final void accept(Object disposable) {
        switch (this.type) {
            case 0:
                this.appState.setSwipeEnabled(true);
                return;
            case 1:
                this.appState.setDragEnabled(true);
                return;
            default:
                this.appState.setSwipeEnabled(true);
                return;
        }
    }
}

package app.booking2;

import app.presenter.state.MenuStateEvent;

import java.util.function.BiFunction;

/**
 * The state messages a screen sends to its view, chosen by kind. Kind 2 (MenuPresenter): the side
 * menu's MenuStateEvent, which CardsPresenter's menu screen renders.
 */
public final class StateMapper implements BiFunction {
    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object kind, Object value) {
        switch (this.kind) {
            case 2:
                return new MenuStateEvent((Enum) kind, value);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}

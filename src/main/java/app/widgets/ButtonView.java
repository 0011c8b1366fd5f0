package app.widgets;

import app.ui.screen.ButtonPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import node.ViewNode;

import java.util.function.Function;

/**
 * Presenter of a button whose clicks go straight to handlers set on it by hand (the transaction
 * list's filter and retry buttons): setOnAction hands each click to the screen's action,
 * setOnClick to a view action; each handler gets the clicked view.
 */
public final class ButtonView extends ButtonPresenter {

    public ButtonView(ViewNode parent, Function factory) {
        super(parent, factory);
    }

    /** The screen's action for a click. */
    public final void setOnAction(Consumer action) {
        this.clicks.subscribe(action);
    }

    /** A view action for a click (run after the actions set before it). */
    public final void setOnClick(Consumer action) {
        this.clicks.subscribe(action);
    }
}

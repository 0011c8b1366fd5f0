/*
 * Function0 holding a button, a list and a ButtonAdapterHolder. Each invoke builds a fresh
 * ButtonListController from the same three references, and nothing is cached here.
 */
package app.passenger.ui;

import kotlin.jvm.internal.Lambda;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class ButtonListControllerFactory extends Lambda implements Function0 {
    public final Button button;
    public final RecyclerView list;
    public final ButtonAdapterHolder controller;

    public ButtonListControllerFactory(Button button, RecyclerView recyclerView, ButtonAdapterHolder buttonAdapterHolder) {
        super(0);
        this.button = button;
        this.list = recyclerView;
        this.controller = buttonAdapterHolder;
    }

    @Override
    public final Object invoke() {
        return new ButtonListController(this.button, this.list, this.controller);
    }
}

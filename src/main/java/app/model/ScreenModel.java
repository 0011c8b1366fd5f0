package app.model;

import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;
import signals.ChangeSignal;

/**
 * A screen's model whose form is submitted: submits tells its subscribers each time a submit
 * comes (DispatchConsumer kind 11).
 */
public abstract class ScreenModel extends ScreenPresenter {
    public final ChangeSignal submits = new ChangeSignal();

    public ScreenModel(ViewListenerRegistry registry) {
        super(registry);
    }
}

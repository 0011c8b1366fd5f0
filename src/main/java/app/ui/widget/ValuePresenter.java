package app.ui.widget;

import android.view.View;

import app.ui.screen.EventSource;
import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

import node.ViewNode;

import ui.contract.TaskView;

/**
 * Presenter of a view that shows one text and may be clicked (a form's title, the region button
 * showing the dialling prefix); the text set while detached is shown on the next attach.
 */
public final class ValuePresenter extends ViewPresenter implements EventSource {
    public final PublishSubject clicks = PublishSubject.create();

    public ValuePresenter(ViewNode parent, Function factory) {
        super(parent, factory);
        this.addListener(new ViewLifecycle() {
            @Override
            public void onViewDetached(Object view) {
                if (view instanceof TaskView) {
                    ((TaskView) view).post(null);
                } else {
                    ((View) view).setOnClickListener(null);
                }
            }

            /** A screen's widget (the trip total's buttons) takes its click action as the button presenters post theirs (ObservingPresenter). */
            @Override
            public void onViewAttached(Object view) {
                if (view instanceof TaskView) {
                    ((TaskView) view).post(() -> clicks.onNext(view));
                } else {
                    ((View) view).setOnClickListener(clicks::onNext);
                }
            }
        });
    }

    /** What a click does: each click goes to the given consumer (the trip payment screen's pay button). */
    public final void setOnClick(io.reactivex.rxjava3.functions.Consumer action) {
        this.clicks.subscribe(action);
    }

    public final void setValue(String text) {
        this.setText(text);
    }

    @Override
    public final Observable events() {
        return this.clicks;
    }
}

package widgets;

import android.view.View;

import app.widget.ActionBinding;
import app.widget.ViewField;
import kotlin.Unit;

import ui.contract.RunnableSink;

import app.ui.screen.EventSource;
import app.ui.screen.ViewLifecycle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

import node.ViewNode;

/**
 * A button of the order screen: clicks emits the clicked view while a view is attached.
 */
public class ButtonElement extends ViewElement implements EventSource {
    public final PublishSubject clicks = PublishSubject.create();

    public ButtonElement(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
        this.addListener(new ViewLifecycle() {
            @Override
            public void onViewDetached(Object view) {
                if (view instanceof ActionBinding) {
                    ((ActionBinding) view).post(null);
                } else if (view instanceof RunnableSink) {
                    ((RunnableSink) view).postTask(null);
                } else {
                    (view instanceof ViewField ? ((ViewField) view).view : (View) view).setOnClickListener(null);
                }
            }

            @Override
            public void onViewAttached(Object view) {
                // The activity's back button binding (ActionBinding) runs the posted action on back,
                // as BackButtonPresenter posts it; widgets (ViewField) click through their view.
                if (view instanceof ActionBinding) {
                    ((ActionBinding) view).post(() -> clicks.onNext(Unit.INSTANCE));
                } else if (view instanceof RunnableSink) {
                    // A toolbar button paired with the back button (ToolbarBackButton) runs it on either.
                    ((RunnableSink) view).postTask(() -> clicks.onNext(Unit.INSTANCE));
                } else {
                    (view instanceof ViewField ? ((ViewField) view).view : (View) view).setOnClickListener(clicks::onNext);
                }
            }
        });
    }

    @Override
    public final Observable events() {
        return this.clicks;
    }
}

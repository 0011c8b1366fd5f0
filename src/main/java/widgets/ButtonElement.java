package widgets;

import android.view.View;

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
                ((View) view).setOnClickListener(null);
            }

            @Override
            public void onViewAttached(Object view) {
                ((View) view).setOnClickListener(clicks::onNext);
            }
        });
    }

    @Override
    public final Observable events() {
        return this.clicks;
    }
}

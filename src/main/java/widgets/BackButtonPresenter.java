package widgets;

import android.view.View;

import java.util.function.Function;

import app.ui.screen.EventSource;
import app.ui.screen.ViewPresenter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;
import node.ViewNode;

/**
 * A screen's back button: the view viewFactory finds in the attached screen, whose clicks come
 * out of events().
 */
public final class BackButtonPresenter extends ViewPresenter implements EventSource {
    public final PublishSubject clicks = PublishSubject.create();

    public BackButtonPresenter(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
    }

    @Override
    public final void setValue(Object view) {
        super.setValue(view);
        ((View) view).setOnClickListener(v -> this.clicks.onNext(Unit.INSTANCE));
    }

    @Override
    public final void clearValue(Object view) {
        ((View) view).setOnClickListener(null);
        super.clearValue(view);
    }

    @Override
    public final Observable events() {
        return this.clicks;
    }
}

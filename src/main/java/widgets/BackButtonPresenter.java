package widgets;

import java.util.function.Function;

import app.ui.screen.EventSource;
import app.ui.screen.ViewPresenter;
import ui.contract.RunnableSink;
import ui.contract.TaskView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;
import node.ViewNode;

/**
 * A screen's back button: the binding viewFactory finds in the attached screen (the activity's
 * back button binding, which runs the posted action on back), whose clicks come out of events().
 */
public final class BackButtonPresenter extends ViewPresenter implements EventSource {
    public final PublishSubject clicks = PublishSubject.create();

    public BackButtonPresenter(ViewNode parent, Function viewFactory) {
        super(parent, viewFactory);
    }

    @Override
    public final void setValue(Object view) {
        super.setValue(view);
        Runnable click = () -> this.clicks.onNext(Unit.INSTANCE);
        // A close button of the page's own (RunnableSink) runs it as the back button does.
        if (view instanceof RunnableSink) {
            ((RunnableSink) view).postTask(click);
        } else {
            ((TaskView) view).post(click);
        }
    }

    @Override
    public final void clearValue(Object view) {
        if (view instanceof RunnableSink) {
            ((RunnableSink) view).postTask(null);
        } else {
            ((TaskView) view).post(null);
        }
        super.clearValue(view);
    }

    @Override
    public final Observable events() {
        return this.clicks;
    }
}

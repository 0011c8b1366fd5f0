/*
 * Base presenter that relays a ConsumerView's events into a PublishSubject exposed through
 * output(). Attaching a view registers a dispatching observer on it, and clearing the view removes
 * that observer before the parent clears it. The subject is created once per controller and
 * outlives the views it serves.
 */
package app.eta;

import app.booking2.ActivityFieldExtractor;

import node.ViewNode;
import app.dispatch5.DispatchingConsumer;
import ui.contract.ConsumerView;
import app.ui.screen.OutputSubjectProvider;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

public abstract class SubjectController extends SubjectPresenter implements OutputSubjectProvider {

    /**
     * Created once in the constructor. As a PublishSubject, it gives each subscriber only the
     * values emitted after it subscribes.
     */
    public final PublishSubject subject;
    /** The subject again (what the view reports), under the name the booking settings screen reads the time picker's events by. */
    public final PublishSubject events;

    public SubjectController(ViewNode context, Function filter) {
        super(
            context,
            filter,
            new ActivityFieldExtractor(8)
        );
        subject = PublishSubject.create();
        events = subject;
    }

    @Override
    public final void setValue(Object state3) {
        super.setValue((ConsumerView) state3);
        // Registered only after the parent has taken the view; the observer dispatches to this
        // controller under code 24.
        DispatchingConsumer orderObserver = new DispatchingConsumer(this, 24);
        ((ConsumerView) state3).observe(orderObserver);
    }

    @Override
    public final void clearValue(Object canvas) {
        ((ConsumerView) canvas).observe(null);
        super.clearValue((ConsumerView) canvas);
    }

    @Override
    public final PublishSubject output() {
        return subject;
    }
}

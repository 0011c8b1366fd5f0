/*
 * Exposes a publish subject as the presenter's event stream. While a TaskView is attached, it
 * posts one Action2 to it, and detaching posts null before the base class releases the view.
 */
package app.eta;

import app.runnables.Action2;

import node.ViewNode;

import ui.contract.TaskView;

import app.ui.screen.EventSource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

public abstract class ObservingPresenter extends PresenterBase implements EventSource {
    public final PublishSubject subject = PublishSubject.create();
    /**
     * Built once, with kind 1, around this presenter; the same instance is posted on every attach.
     */
    public final Action2 listener = new Action2(this, 1);

    public ObservingPresenter(ViewNode helper, Function baseFunction) {
        super(helper, baseFunction);
    }

    @Override
    public final void setValue(Object view) {
        TaskView taskView = (TaskView) view;
        super.setValue(taskView);
        taskView.post(this.listener);
    }

    @Override
    public final void clearValue(Object view) {
        TaskView taskView = (TaskView) view;
        taskView.post(null);
        super.clearValue(taskView);
    }

    @Override
    public final Observable events() {
        return this.subject;
    }
}

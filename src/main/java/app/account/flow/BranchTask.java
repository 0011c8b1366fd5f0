/*
 * Takes over the no-code button for a while and remembers the task it replaced. Kind 0 hides the
 * button and sets its waiting text; any other kind shows it with the normal text. complete, for
 * either kind, reinstates the wrapped task through setTask, which stops this task and starts the
 * wrapped one again. A wrapped DelayedTask therefore recomputes its countdown from the current
 * clock.
 */
package app.account.flow;

import presenter.BasePresenter;

import tasks.Task;

public final class BranchTask extends Task {
    public final int kind;
    public final AccountPresenter presenter;
    public final Task next;

    public BranchTask(AccountPresenter accountPresenter, Task task, int i) {
        super(10);
        kind = i;
        presenter = accountPresenter;
        next = task;
    }

    @Override
    public final void start() {
        switch (kind) {
            case 0:
                BasePresenter basePresenter = presenter;
                ((CodeEntryView) basePresenter.interactor).navigator.setVisible(false);
                ((CodeEntryView) basePresenter.interactor).navigator.setValue(basePresenter.components.getProfile().noCodeButtonWaiting());
                return;
            default:
                BasePresenter basePresenter2 = presenter;
                ((CodeEntryView) basePresenter2.interactor).navigator.setVisible(true);
                ((CodeEntryView) basePresenter2.interactor).navigator.setValue(basePresenter2.components.getProfile().noCodeButton());
                return;
        }
    }

    @Override
    public final void complete() {
        switch (kind) {
            case 0:
                presenter.setTask(next);
                return;
            default:
                presenter.setTask(next);
                return;
        }
    }
}

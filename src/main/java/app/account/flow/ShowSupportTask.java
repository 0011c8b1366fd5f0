/*
 * Shows the no-code button with its normal profile label as soon as it starts. start is its only
 * override and makes the same update that BranchTask makes for kinds other than 0.
 */
package app.account.flow;

import presenter.BasePresenter;

import tasks.Task;

public final class ShowSupportTask extends Task {
    public final AccountPresenter presenter;

    public ShowSupportTask(AccountPresenter accountPresenter) {
        super(10);
        presenter = accountPresenter;
    }

    @Override
    public final void start() {
        BasePresenter basePresenter = presenter;
        ((CodeEntryView) basePresenter.interactor).navigator.setVisible(true);
        ((CodeEntryView) basePresenter.interactor).navigator.setValue(basePresenter.components.getProfile().noCodeButton());
    }
}

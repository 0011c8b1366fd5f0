/*
 * Hides the no-code button and counts down to targetTime with a FrameTicker. The ticker reports
 * the remaining milliseconds to a CallbackConsumer once at start and then on each whole second. A
 * target already in the past becomes a zero delay. start stops any running ticker first, so a
 * restart never leaves two tickers scheduled.
 */
package app.account.flow;

import app.tasks2.MultiTaskRunnable;

import app.presentation.CallbackConsumer;

import tasks.Task;

import util.handler.Clock;

public final class DelayedTask extends Task {
    public final AccountPresenter presenter;
    public final long targetTime;
    public FrameTicker ticker;

    public DelayedTask(AccountPresenter accountPresenter, long j) {
        super(10);
        presenter = accountPresenter;
        targetTime = j;
    }

    @Override
    public final void start() {
        stop();
        AccountPresenter accountPresenter = presenter;
        ((CodeEntryView) accountPresenter.interactor).navigator.setVisible(false);

        long offsetTimeMillis = accountPresenter.clock.getOffsetTimeMillis();
        long diff = targetTime - offsetTimeMillis;
        if (diff <= 0) {
            diff = 0;
        }

        FrameTicker ticker = new FrameTicker(accountPresenter.handler, accountPresenter.clock, new CallbackConsumer(this, 15), diff);

        this.ticker = ticker;
    }

    @Override
    public final void stop() {
        FrameTicker frameTicker = ticker;
        // A null or finished ticker has no pending callback to remove.
        if (frameTicker == null || !frameTicker.running) {
            return;
        }
        ((Clock) frameTicker.handler).removeCallbacks((MultiTaskRunnable) frameTicker.tickAction);
        frameTicker.running = false;
    }
}

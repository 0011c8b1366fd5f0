/*
 * Handles the end of the wallet top-up chain: kind 0 records the Boolean outcome and closes the
 * screen on success, and any other kind logs the failure.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Consumer;

public final class TopUpResultConsumer implements Consumer {

    public final int kind;
    public final WalletTopUpPresenter presenter;

    public TopUpResultConsumer(WalletTopUpPresenter walletTopUpPresenter, int kind) {
        this.kind = kind;
        this.presenter = walletTopUpPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Boolean success = (Boolean) obj;
                WalletTopUpPresenter walletTopUpPresenter = this.presenter;
                // Stored before the check, so a false result stays recorded while the screen stays
                // open; a null value throws on unboxing.
                walletTopUpPresenter.topUpSucceeded = success;
                if (success) {
                    walletTopUpPresenter.dismiss();
                }
                return;

            default:
                Throwable error = (Throwable) obj;
                this.presenter.logger.error("Error on topUp wallet.", error);
        }
    }
}

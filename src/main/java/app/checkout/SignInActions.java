/*
 * Screen callbacks for SignInStatusController; a null Completable from logout or switchProfile
 * makes it do nothing.
 */
package app.checkout;

import io.reactivex.rxjava3.core.Completable;

public interface SignInActions {
    void onContinue();

    void onDismiss();

    void onFinish();

    Completable logout();

    void onTryAgain();

    Completable switchProfile();
}

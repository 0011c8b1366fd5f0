/*
 * Deferred Rx work for SignInStatusController's download and update buttons, both built from the
 * RetryPolicy held in the service locator's tokenStore.
 */
package app.checkout;

import io.reactivex.rxjava3.functions.Supplier;

import app.support.ActivityUrlLauncher;
import app.update.RetryPolicy;
import app.update.UpdatePriority;

public final class SignInStatusSupplier implements Supplier {
    public final int kind;
    public final SignInStatusController owner;

    public SignInStatusSupplier(SignInStatusController signInStatusController, int i) {
        this.kind = i;
        this.owner = signInStatusController;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                SignInStatusController signInStatusController = this.owner;
                RetryPolicy retryPolicy = (RetryPolicy) signInStatusController.services.serviceLocator.tokenStore.get();
                // Kind 0 returns the launcher's openUrlWhenForeground result for loginName, using
                // the launcher held in the policy's signals, and CompletableDefer subscribes to
                // it.
                return ((ActivityUrlLauncher) retryPolicy.signals.get()).openUrlWhenForeground(signInStatusController.loginName);
            default:
                SignInStatusController signInStatusController2 = this.owner;
                // Any other kind asks the policy to create an update at REQUIRED priority when
                // updateRequired is set, and at RECOMMENDED otherwise, passing loginName.
                return ((RetryPolicy) signInStatusController2.services.serviceLocator.tokenStore.get()).create(signInStatusController2.updateRequired ? UpdatePriority.REQUIRED : UpdatePriority.RECOMMENDED, signInStatusController2.loginName);
        }
    }
}

/*
 * Presenter for a code-verification screen. The constructor draws a random four-digit code,
 * onEnter sends it to the view with SET_VERIFICATION_CODE, and createFlow builds the view in a
 * child dependency scope with a four-character input and a disabled confirm button. handleEvent
 * then closes the screen, compares a submitted code, or re-evaluates whether confirm may be
 * enabled as the input changes. isVerified turns true only when the submitted value equals
 * expectedCode, and ValueMapper kind 10 reads it afterwards. Closing through the other action
 * leaves it false.
 */
package wallet.topup;

import java.util.Objects;

import java.security.SecureRandom;

import app.state3.VerificationAction;
import app.ui.events.VerificationEvent;

import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import app.checkout.BaseScreenPresenter;
import checks.Checks;
import app.notifications.TopUpFeature;
import app.notifications.CodeVerificationView;
import app.notify.ViewContext;
import presenter.BasePresenter;

public final class VerificationPresenter extends BaseScreenPresenter {
    public final String expectedCode;
    public boolean isVerified;

    public VerificationPresenter(final ViewContext args) {
        super(args);
        // nextInt(8999) returns 0 to 8998, so the code lies between 1000 and 9998 and always has
        // four digits: 0 gives "1000" and 8998 gives "9998". The input length of 4 set below
        // relies on this.
        expectedCode = String.valueOf(1000 + new SecureRandom().nextInt(8999));
        eventFactory = new ActionEventFactory(1);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        sendAction(VerificationAction.SET_VERIFICATION_CODE, expectedCode);
    }

    @Override
    public final BasePresenter createFlow(final ServiceDependencies deps) {
        // The view's scope is built from a child of the wallet component's parent dependencies,
        // which is checked for null before use.
        final ServiceDependencies child = getAppComponent().walletComponent.parentDependencies.createChildDependencies();
        Checks.checkNotNull(child);
        final TopUpFeature destination = new TopUpFeature(child, 0);
        final CodeVerificationView view = (CodeVerificationView) destination.view;
        view.toolbar.update(destination.mainComponent.getIcon("CROSS"));
        view.toolbar.setTitle(destination.services.getProfile().verificationTitle());
        // Both lengths match the four-digit expectedCode.
        view.codeInput.codeLength.set(4);
        view.codeInput.maxLength.set(4);
        // Stays disabled until an input-change event sends ALLOW_CONFIRM true.
        view.confirmButton.setEnabled(false);
        view.hintLabel.update(destination.services.getProfile().verificationHint());
        return destination;
    }

    @Override
    public final void handleEvent(final EnumValueBase event) {
        final VerificationEvent event2 = (VerificationEvent) event;
        // This switches on ordinal, so reordering the VerificationAction constants changes
        // which branch runs.
        switch (((app.ui.events.VerificationAction) event2.kind).ordinal()) {
            case 0: {
                this.finish();
                break;
            }
            case 1: {
                final String s2 = (String) event2.value;
                // Objects.equals treats a null value as a mismatch, since expectedCode is never
                // null. A wrong code only shows an error and keeps the screen open.
                if (!Objects.equals(s2, expectedCode)) {
                    sendCommand(VerificationAction.SHOW_WRONG_VERIFICATION_CODE);
                    break;
                }
                // Set before finish so the flag is already true when the screen closes.
                isVerified = true;
                this.finish();
                break;
            }
            case 2: {
                // Confirm is allowed once the entered code is as long as the expected one (null counts as empty)
                final VerificationAction action = VerificationAction.ALLOW_CONFIRM;
                final String s = (String) event2.value;
                // expectedCode is always non-null here, so the first branch decides. "123" has
                // length 3, not 4, and disables confirm, while "1234" or "0000" enables it; the
                // content itself is checked only on submit.
                boolean b = true;
                if (s != null && expectedCode != null) {
                    if (s.length() != expectedCode.length()) {
                        b = false;
                    }
                } else if (s != null) {
                    b = s.isEmpty();
                } else if (expectedCode != null && !expectedCode.isEmpty()) {
                    b = false;
                }
                this.sendAction(action, b);
                break;
            }
        }
    }
}

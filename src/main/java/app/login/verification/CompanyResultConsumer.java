/*
 * Handles the result of the company picker that ConditionalStep's company step opens. Mode 0
 * handles a picked result and any other mode ends the flow. A real pick resets the phone session's
 * tokens, stores the company id as its auth token, restarts signing in and then enables the step.
 */
package app.login.verification;

import io.reactivex.rxjava3.functions.Consumer;

import app.authentication.ConnectionSession;
import app.checkout.CompanyPickerController;
import app.payment3.EntityId;

public final class CompanyResultConsumer implements Consumer {

    public final int mode;
    public final ConditionalStep owner;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                CompanyPickerController picker = (CompanyPickerController) obj;
                ConditionalStep step = this.owner;
                step.getClass();
                EntityId selected = picker.selectedCompany;
                // No selection and the EMPTY sentinel both end the flow instead of signing in.
                if (selected == null || selected == EntityId.EMPTY) {
                    step.finishFlow();
                } else {
                    ConnectionSession session = step.getPhoneSession();
                    EntityId companyId = picker.selectedCompany;
                    if (companyId == null) {
                        throw new IllegalArgumentException("companyId");
                    }
                    // The session's old token and id are cleared and the company id is set before
                    // startSigningIn is called, so the new sign-in starts from the chosen company.
                    session.sessionToken = null;
                    session.authToken = companyId;
                    session.sessionId = null;
                    session.startSigningIn();
                    step.enable();
                }
                return;
            }
            // ConditionalStep subscribes mode 1 as the picker's error callback, so a failed picker
            // also ends the flow.
            default:
                this.owner.finishFlow();
                return;
        }
    }

    public CompanyResultConsumer(ConditionalStep owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

}

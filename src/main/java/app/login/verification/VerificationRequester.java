/*
 * Asks for a verification code for a PhoneVerificationStep's contact through cancelConfirmSignUp,
 * passing the caller's channel along. Variant 0 treats the owner as a ChangeEmailStep and sends to
 * its target's value by SMS or email. Any other variant sends an SMS to the number parsed from the
 * owner's getRegion.
 */
package app.login.verification;

import app.checkout.ChangeEmailStep;
import app.payment3.DeliveryChannel;
import app.provider.ReCaptchaV3Client;
import app.trips.Session;

import io.reactivex.rxjava3.core.Maybe;

public final class VerificationRequester extends ChannelCodeRequester {

    public final PhoneVerificationStep owner;
    public final int variant;

    public VerificationRequester(PhoneVerificationStep owner, ReCaptchaV3Client recaptcha, int variant) {
        super(owner, recaptcha);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Maybe requestCodeFromChannel(String channel) {
        if (variant == 0) {
            ChangeEmailStep step = (ChangeEmailStep) owner;
            Session service = step.session();
            NamedValue target = step.target;
            String address = target.value;
            int ordinal = target.type.ordinal();
            return service
                    .cancelConfirmSignUp(
                            address,
                            ordinal != 0 ? ordinal != 1 ? null : DeliveryChannel.EMAIL : DeliveryChannel.SERVER_SMS,
                            channel);
        } else {
            return owner
                    .session()
                    .cancelConfirmSignUp(
                            owner.getRegion().parseNumber(),
                            DeliveryChannel.SERVER_SMS,
                            channel);
        }
    }
}

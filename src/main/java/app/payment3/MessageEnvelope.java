/*
 * Pairs a message with an integer type code. When formatted, it casts the message to the class
 * that code selects and delegates to that class's own text method with StateProvider.DEFAULT_MODE.
 * Codes 0 to 28 each name one class, and every other code falls through to
 * ZainCashPaymentResponse. Code 20 differs: its UpdateAccountResponse text is written inline here
 * rather than by a method on the message, and UpdateAccountResponse.toString hands itself to
 * Logger.format inside an envelope with that code.
 */
package app.payment3;

import app.proto3.Message2;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;
import app.state2.StateProvider;

public final class MessageEnvelope implements Formattable {
    /**
     * Selects the switch branch in formatTo; the caller must pair it with a message of the
     * matching class.
     */
    public final int messageType;
    /**
     * Cast in formatTo to the class chosen by messageType, so a mismatched pair fails there with
     * ClassCastException.
     */
    public final Message2 message;

    public MessageEnvelope(final Message2 message, final int messageType) {
        this.messageType = messageType;
        this.message = message;
    }

    @Override
    public final void formatTo(final MessageBuilder messageBuilder) {
        // Each branch returns right after writing, so exactly one formatter runs per call.
        switch (this.messageType) {
            // The target method name differs by class (describeTo, appendTo, describe,
            // describeFields, appendFields, printTo), but each receives the builder and
            // DEFAULT_MODE.
            case 0: {
                ((PaymentOrderResponse) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 1: {
                ((PhoneVerificationTypesResponse) this.message).appendTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 2: {
                ((PixAccountResponseData) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 3: {
                ((PixPaymentResponseData) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 4: {
                ((PlaceDetailsResponse) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 5: {
                ((ProfileAndCompany) this.message).describe(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 6: {
                ((ProfileProperties) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 7: {
                ((ProfileRestriction) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 8: {
                ((ProfilesAndCompanies) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 9: {
                ((RemoteDisconnect) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 10: {
                ((ResponseEnvelope) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 11: {
                ((ServerError) this.message).describeFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 12: {
                ((StopPoint) this.message).describeFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 13: {
                ((StringDoubleEntry) this.message).appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 14: {
                ((StringEntryCollection) this.message).describe(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 15: {
                ((Time) this.message).describe(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 16: {
                ((TimeZoneResponse) this.message).printTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 17: {
                ((TimestampResponse) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 18: {
                ((TopUpRequest) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 19: {
                ((UpdateAccountMessage) this.message).appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 20: {
                // Unlike UpdateAccountResponse.appendTo, this branch skips the ready check and the
                // per-field state lookup, so the result is printed every time.
                final UpdateAccountResponse response = (UpdateAccountResponse) this.message;
                messageBuilder.writeText("UpdateAccountResponse{");
                final ProfileError result = response.result;
                // The output is UpdateAccountResponse{ then result*= then whatever writeValue
                // produces for the result, then a closing brace.
                messageBuilder.buffer.append("result*");
                messageBuilder.writeText("=");
                messageBuilder.writeValue(result);
                messageBuilder.writeText("}");
                return;
            }
            case 21: {
                ((UpdateProfileMessage) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 22: {
                ((UpdateProfileRequest) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 23: {
                ((UpdateProfileResponse) this.message).appendTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 24: {
                ((User) this.message).describe(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 25: {
                ((WalletSettings) this.message).appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 26: {
                ((WalletTopUpBonusEntry) this.message).appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 27: {
                ((WalletTopUpRequest) this.message).appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            case 28: {
                ((WorkingZone) this.message).describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
            // Reached for any code outside 0 to 28, including negatives, so the message must then
            // be a ZainCashPaymentResponse or the cast throws.
            default: {
                ((ZainCashPaymentResponse) this.message).describe(messageBuilder, StateProvider.DEFAULT_MODE);
                return;
            }
        }
    }
}

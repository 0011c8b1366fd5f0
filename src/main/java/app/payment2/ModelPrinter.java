/*
 * ModelPrinter adapts a message to Formattable so TextRenderer can render it; the toString methods
 * of MtnAccount, MtnPaymentOrder and WalletTopUpResponse use it this way. The kind number selects
 * which concrete type target is cast to. Most kinds then call that type's appendTo with
 * StateProvider.DEFAULT_MODE, while kind 6 and the default case write their text directly. kind
 * and target are fixed at construction and must agree, because a target of the wrong type makes
 * the cast throw ClassCastException.
 */
package app.payment2;

import app.payment3.AckRequest;
import log.config.LogMode;
import app.proto3.Message2;
import app.state2.StateProvider;
import app.text.format.Formattable;
import app.text.format.MessageBuilder;

public final class ModelPrinter implements Formattable {

    /**
     * The message to print; its runtime type must match the type that kind selects.
     */
    public final Message2 target;
    /**
     * Selects the cast and the printing path in formatTo. The kinds used in these files are 0 for
     * MtnAccount, 1 for MtnPaymentOrder and 28 for WalletTopUpResponse.
     */
    public final int kind;

    public ModelPrinter(Message2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void formatTo(MessageBuilder builder) {
        // Every appendTo path receives StateProvider.DEFAULT_MODE, so the output depends only on
        // that mode and on the target's fields.
        switch (this.kind) {
            // Kinds 0 through 28, except 6, all follow one pattern: cast the target, then call its
            // appendTo with the default mode.
            case 0:
                LogMode mode = StateProvider.DEFAULT_MODE;
                ((MtnAccount) this.target).appendTo(builder, mode);
                break;
            case 1:
                mode = StateProvider.DEFAULT_MODE;
                ((MtnPaymentOrder) this.target).appendTo(builder, mode);
                break;
            case 2:
                mode = StateProvider.DEFAULT_MODE;
                ((PayGateAddPaymentAccountInfo) this.target).appendTo(builder, mode);
                break;
            case 3:
                mode = StateProvider.DEFAULT_MODE;
                ((PaymentAccount) this.target).appendTo(builder, mode);
                break;
            case 4:
                mode = StateProvider.DEFAULT_MODE;
                ((PaymentAccountDataTuple) this.target).appendTo(builder, mode);
                break;
            case 5:
                mode = StateProvider.DEFAULT_MODE;
                ((PaymentChangeRequest) this.target).appendTo(builder, mode);
                break;
            case 6:
                // Kind 6 prints ApiPaymentChangeResponse inline as
                // "ApiPaymentChangeResponse{error=...}". Only the error field is shown, and no
                // appendTo is called.
                ApiPaymentChangeResponse response = (ApiPaymentChangeResponse) this.target;
                // getClass() is called only so that a null target throws NullPointerException
                // before any text is written.
                response.getClass();
                builder.writeText("ApiPaymentChangeResponse{");
                builder.buffer.append("error");
                builder.writeText("=");
                builder.writeValue(response.error);
                builder.writeText("}");
                break;
            case 7:
                mode = StateProvider.DEFAULT_MODE;
                ((ApiPaymentError) this.target).appendTo(builder, mode);
                break;
            case 8:
                mode = StateProvider.DEFAULT_MODE;
                ((ApiPaymentGateway) this.target).appendTo(builder, mode);
                break;
            case 9:
                mode = StateProvider.DEFAULT_MODE;
                ((PaymentOrder) this.target).appendTo(builder, mode);
                break;
            case 10:
                mode = StateProvider.DEFAULT_MODE;
                ((PixAccountMessage) this.target).appendTo(builder, mode);
                break;
            case 11:
                mode = StateProvider.DEFAULT_MODE;
                ((PixPaymentOrderMessage) this.target).appendTo(builder, mode);
                break;
            case 12:
                mode = StateProvider.DEFAULT_MODE;
                ((SpecialTripDiscountMessage) this.target).appendTo(builder, mode);
                break;
            case 13:
                mode = StateProvider.DEFAULT_MODE;
                ((SpecialTripPriceMessage) this.target).appendTo(builder, mode);
                break;
            case 14:
                mode = StateProvider.DEFAULT_MODE;
                ((StripeConnectLinkResponse) this.target).appendTo(builder, mode);
                break;
            case 15:
                mode = StateProvider.DEFAULT_MODE;
                ((TopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 16:
                mode = StateProvider.DEFAULT_MODE;
                ((TripEstimation) this.target).appendTo(builder, mode);
                break;
            case 17:
                mode = StateProvider.DEFAULT_MODE;
                ((UpdateBrandMerchantRequest) this.target).appendTo(builder, mode);
                break;
            case 18:
                mode = StateProvider.DEFAULT_MODE;
                ((UpdatePaymentAccountsMessage) this.target).appendTo(builder, mode);
                break;
            case 19:
                mode = StateProvider.DEFAULT_MODE;
                ((ApiUpdateTopUpPaymentOrderMessage) this.target).appendTo(builder, mode);
                break;
            case 20:
                mode = StateProvider.DEFAULT_MODE;
                ((ApiWalletApplePayTopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 21:
                mode = StateProvider.DEFAULT_MODE;
                ((ApiWalletCardTopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 22:
                mode = StateProvider.DEFAULT_MODE;
                ((ApiWalletGoPayTopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 23:
                mode = StateProvider.DEFAULT_MODE;
                ((WalletMtnTopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 24:
                mode = StateProvider.DEFAULT_MODE;
                ((WalletPixTopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 25:
                mode = StateProvider.DEFAULT_MODE;
                ((WalletSettings) this.target).appendTo(builder, mode);
                break;
            case 26:
                mode = StateProvider.DEFAULT_MODE;
                ((WalletTopUpBonusEntry) this.target).appendTo(builder, mode);
                break;
            case 27:
                mode = StateProvider.DEFAULT_MODE;
                ((WalletTopUpRequest) this.target).appendTo(builder, mode);
                break;
            case 28:
                mode = StateProvider.DEFAULT_MODE;
                ((WalletTopUpResponse) this.target).appendTo(builder, mode);
                break;
            // Every kind not listed above, such as 29 or -1, treats target as an AckRequest. It
            // prints "ack#" followed by the ackId, for example "ack#42" for ackId 42.
            default:
                AckRequest ack = (AckRequest) this.target;
                // Same null check as in kind 6, done before "ack#" is appended.
                ack.getClass();
                builder.buffer.append("ack#");
                long ackId = ack.ackId;
                builder.buffer.append(ackId);
        }

    }
}

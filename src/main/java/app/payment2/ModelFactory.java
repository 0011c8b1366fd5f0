/*
 * ModelFactory is a MessageCreator that builds an empty message of one payment type, chosen by the
 * integer given at construction. create switches on that number, from Money at 0 to WalletSettings
 * at 28. It returns a new instance on every call.
 */
package app.payment2;

import app.proto3.Message2;
import app.proto3.MessageCreator;

public final class ModelFactory implements MessageCreator {

    /**
     * The value is fixed at construction, so a given factory always builds the same type.
     */
    public final int type;

    public ModelFactory(int id2) {
        this.type = id2;
    }

    @Override
    public Message2 create() {
        // These numbers are separate from ModelPrinter's kinds. For example, 1 builds an
        // MtnAccount here, while an MtnAccount prints with kind 0 in ModelPrinter.
        switch (type) {
            case 0:
                return new Money();
            case 1:
                return new MtnAccount();
            case 2:
                return new MtnPaymentOrder();
            case 3:
                return new PayGateAddPaymentAccountInfo();
            case 4:
                return new PaymentAccount();
            case 5:
                return new PaymentAccountDataTuple();
            case 6:
                return new PaymentChangeRequest();
            case 7:
                return new ApiPaymentChangeResponse();
            case 8:
                return new ApiPaymentError();
            case 9:
                return new ApiPaymentGateway();
            case 10:
                return new PaymentOrder();
            case 11:
                return new PixAccountMessage();
            case 12:
                return new PixPaymentOrderMessage();
            case 13:
                return new SetDefaultPaymentAccountMessage();
            case 14:
                return new SpecialTripDiscountMessage();
            case 15:
                return new SpecialTripPriceMessage();
            case 16:
                return new StripeConnectLinkRequest();
            case 17:
                return new StripeConnectLinkResponse();
            case 18:
                return new TopUpRequest();
            case 19:
                return new TripEstimation();
            case 20:
                return new UpdateBrandMerchantRequest();
            case 21:
                return new UpdatePaymentAccountsMessage();
            case 22:
                return new ApiUpdateTopUpPaymentOrderMessage();
            case 23:
                return new ApiWalletApplePayTopUpRequest();
            case 24:
                return new ApiWalletCardTopUpRequest();
            case 25:
                return new ApiWalletGoPayTopUpRequest();
            case 26:
                return new WalletMtnTopUpRequest();
            case 27:
                return new WalletPixTopUpRequest();
            case 28:
                return new WalletSettings();
            // Any value not listed, including 29, negative numbers and anything larger, yields a
            // WalletTopUpBonusEntry instead of an error.
            default:
                return new WalletTopUpBonusEntry();
        }

    }
}

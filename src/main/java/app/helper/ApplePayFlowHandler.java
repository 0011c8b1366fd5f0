/*
 * Decides how a payment gateway moves through the Apple Pay path and returns a Maybe for it. A
 * kind 0 handler checks the incoming gateway's payment type. For native Apple Pay, it fetches
 * place results for the stored gateway's id with the flag set, then hands them to a kind 1 handler
 * built from the same owner and stored gateway. Any type other than the two Apple Pay channels is
 * returned unchanged as a one-item Maybe. The kind field, fixed by which constructor ran, picks
 * the branch.
 */
package app.helper;

import executors.ExecutorHolder;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

import app.places2.PlaceCallback;

import app.payment3.EntityId;

import app.payment2.ApiPaymentGateway;
import app.payment2.PaymentChannel;

import app.places.PlaceResults;

import app.location.FlaggedRequestService;

import app.util4.CollectionUtils;

public final class ApplePayFlowHandler implements Function {
    public final int kind;
    public final ExecutorHolder owner;
    public final ApiPaymentGateway request;

    public ApplePayFlowHandler(ExecutorHolder executorHolder, ApiPaymentGateway apiPaymentGateway) {
        this.kind = 0;
        this.owner = executorHolder;
        this.request = apiPaymentGateway;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Maybe m;
        switch (i) {
            case 0:
                ApiPaymentGateway apiPaymentGateway = (ApiPaymentGateway) obj;
                ExecutorHolder executorHolder = this.owner;
                // getClass() here only forces a NullPointerException when no owner was set, before
                // any chain is built.
                executorHolder.getClass();
                ApiPaymentGateway request = this.request;
                // Only the incoming gateway's paymentType picks the branch; the id that gets
                // fetched comes from the gateway stored at construction, not from obj.
                if (apiPaymentGateway.paymentType == PaymentChannel.BY_NATIVE_APPLE_PAY) {
                    EntityId paymentGatewayId = request.paymentGatewayId;
                    m = ((FlaggedRequestService) executorHolder.flaggedService).fetch(paymentGatewayId, true).flatMapMaybe(new ApplePayFlowHandler(executorHolder, request, apiPaymentGateway));
                } else {
                    if (apiPaymentGateway.paymentType == PaymentChannel.BY_STRIPE_APPLE_PAY) {
                        String applePayMerchantId = request.applePayMerchantId;
                        throw null;
                    }
                    m = Maybe.just(apiPaymentGateway);
                }
                return m;
            default:
                PlaceResults placeResults = (PlaceResults) obj;
                this.owner.getClass();
                CollectionUtils.mapToList(placeResults.entries, new PlaceCallback(4));
                String applePayMerchantId = this.request.applePayMerchantId;
                throw null;
        }
    }

    /**
     * Builds the kind 1 handler that receives the native Apple Pay fetch results, sharing owner
     * and stored gateway with the kind 0 handler that creates it.
     */
    public ApplePayFlowHandler(ExecutorHolder executorHolder, ApiPaymentGateway apiPaymentGateway, ApiPaymentGateway apiPaymentGateway2) {
        this.kind = 1;
        this.owner = executorHolder;
        this.request = apiPaymentGateway;
    }
}

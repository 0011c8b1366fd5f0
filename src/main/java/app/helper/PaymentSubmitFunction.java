/*
 * An RxJava Function that turns a looked-up account object into a published wallet top-up request,
 * with the request data chosen by kind. Each branch reads the account external id from the input's
 * CardData, converts the stored wire money, builds a WalletTopUpRequest with the request id,
 * serializes branch-specific data into it, and publishes it on the payment event bus. The publish
 * result is mapped by a PaymentFlowMapper with a branch-specific number. A serialization
 * IOException instead returns a failed Single. Kind 1 and the default branch also build a return
 * link through a PaymentUrlBuilder and send a copy of the request.
 */
package app.helper;

import app.payment.card.CardData;

import app.location.ItemStreamBinder;

import app.provider.AnalyticsClient;

import app.payment2.Money;
import app.payment2.PaymentMethod;
import app.payment2.WalletTopUpRequest;

import app.payment3.DanaWalletPaymentRequest;
import app.payment3.EntityId;
import app.payment3.FawryPaymentRequestData;
import app.payment3.GoPayPaymentRequest;
import app.payment3.PixPaymentRequest;
import app.payment3.ZainCashPaymentRequestData;

import app.dispatch5.PaymentComponents;
import app.dispatch5.PaymentFlowMapper;

import app.paymentlink.PaymentUrlBuilder;

import app.core.io.Entity;

import app.payment.sepa.SepaAccountItem;

import app.util3.WrappedValue;

import app.util4.CollectionUtils;

import app.util5.AppHelpers;

import app.wrapper.ValueHolder;

import app.wrapper2.ObjectWrapper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;

import session.TaggedEntry;

import sms.SmsRetrieverStarter;

public final class PaymentSubmitFunction implements Function {
    public final int kind;
    public final PaymentContext owner;
    public final EntityId request;
    public final app.payment3.Money account;
    
    public PaymentSubmitFunction(final PaymentContext owner, final EntityId request, final app.payment3.Money account, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.account = account;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a SepaAccountItem input; any other type throws ClassCastException
                // here.
                final Entity transferHolder = (SepaAccountItem)o;
                final PaymentContext paymentContext = this.owner;
                // A null owner throws NullPointerException at this getClass call.
                paymentContext.getClass();
                // The input's data must be CardData; its account external id becomes the second
                // constructor argument.
                final EntityId accountExternalId = ((CardData)transferHolder.data).accountExternalId;
                final PaymentComponents components = ((ItemStreamBinder)paymentContext.source).hub;
                components.getClass();
                // Converts the wire Money held in the account field into the app.payment2 Money
                // that the request constructor takes.
                final Money money = AppHelpers.convertFromWire(this.account);
                final EntityId requestId = this.request;
                final WalletTopUpRequest walletTopUpRequest = new WalletTopUpRequest(requestId, accountExternalId, money);
                // This branch serializes a newly created data object and sets none of its fields.
                final PixPaymentRequest pixPaymentRequest = new PixPaymentRequest();
                try {
                    walletTopUpRequest.requestData = app.proto3.MessageBytes.serialize(pixPaymentRequest);
                }
                catch (IOException ex) {
                    // The failure comes back as an error Single rather than being thrown, so the
                    // result is still a Single that carries the IOException.
                    return Single.error(ex);
                }
                // Maps the publish result with mapper number 2; the numbers are 2, 4, 3, 5 and 0
                // for kinds 0 to 3 and the default.
                return components.eventBus.publisher.publish(walletTopUpRequest).map(new PaymentFlowMapper(components, 2));
            }
            case 1: {
                // Kind 1 expects an ObjectWrapper input.
                final Entity objectWrapper = (ObjectWrapper)o;
                final PaymentMethod byGoPay = PaymentMethod.BY_GOPAY;
                final PaymentContext paymentContext = this.owner;
                // The owner's locale field must be a PaymentUrlBuilder; it builds a link from the
                // request id, the payment method and the wire amount.
                final PaymentUrlBuilder urlBuilder = (PaymentUrlBuilder)paymentContext.locale;
                final EntityId requestId = this.request;
                final app.payment3.Money account = this.account;
                final SmsRetrieverStarter build = urlBuilder.build(requestId, byGoPay, account);
                final EntityId accountExternalId = ((CardData)objectWrapper.data).accountExternalId;
                final PaymentComponents components = ((ItemStreamBinder)paymentContext.source).hub;
                components.getClass();
                final Money money = AppHelpers.convertFromWire(account);
                final WalletTopUpRequest walletTopUpRequest = new WalletTopUpRequest(requestId, accountExternalId, money);
                // The copy constructor makes the request that is sent; only the copy receives the
                // serialized data.
                final WalletTopUpRequest walletTopUpRequestCopy = new WalletTopUpRequest(walletTopUpRequest);
                final GoPayPaymentRequest goPayPaymentRequest = new GoPayPaymentRequest();
                // The query part of the built link becomes the return link inside the serialized
                // data.
                goPayPaymentRequest.returnLink = build.getQuery();
                try {
                    walletTopUpRequestCopy.requestData = app.proto3.MessageBytes.serialize(goPayPaymentRequest);
                }
                catch (IOException ex) {
                    return Single.error(ex);
                }
                // Kind 1 maps with number 4.
                return components.eventBus.publisher.publish(walletTopUpRequestCopy).map(new PaymentFlowMapper(components, 4));
            }
            case 2: {
                // Kind 2 expects a WrappedValue input.
                final Entity wrappedValue = (WrappedValue)o;
                final PaymentContext paymentContext = this.owner;
                paymentContext.getClass();
                final EntityId accountExternalId = ((CardData)wrappedValue.data).accountExternalId;
                final PaymentComponents components = ((ItemStreamBinder)paymentContext.source).hub;
                components.getClass();
                final Money money = AppHelpers.convertFromWire(this.account);
                final EntityId requestId = this.request;
                final WalletTopUpRequest walletTopUpRequest = new WalletTopUpRequest(requestId, accountExternalId, money);
                try {
                    // Like kind 0, this serializes a new data object with no fields set, but of
                    // another type, and the result is mapped with number 3.
                    walletTopUpRequest.requestData = app.proto3.MessageBytes.serialize(new ZainCashPaymentRequestData());
                }
                catch (IOException ex) {
                    return Single.error(ex);
                }
                return components.eventBus.publisher.publish(walletTopUpRequest).map(new PaymentFlowMapper(components, 3));
            }
            case 3: {
                // Kind 3 expects a TaggedEntry input.
                final Entity taggedEntry = (TaggedEntry)o;
                final PaymentContext paymentContext = this.owner;
                paymentContext.getClass();
                final EntityId accountExternalId = ((CardData)taggedEntry.data).accountExternalId;
                // Reads the current language code from the owner's clock field, cast to
                // AnalyticsClient, before the request is built.
                final String language = ((AnalyticsClient)paymentContext.clock).current().code();
                final PaymentComponents components = ((ItemStreamBinder)paymentContext.source).hub;
                components.getClass();
                final Money money = AppHelpers.convertFromWire(this.account);
                final EntityId requestId = this.request;
                final WalletTopUpRequest walletTopUpRequest = new WalletTopUpRequest(requestId, accountExternalId, money);
                try {
                    final FawryPaymentRequestData fawryPaymentRequestData = new FawryPaymentRequestData();
                    // The language code is the only field set on the serialized data.
                    fawryPaymentRequestData.language = language;
                    walletTopUpRequest.requestData = app.proto3.MessageBytes.serialize(fawryPaymentRequestData);
                }
                catch (IOException ex) {
                    return Single.error(ex);
                }
                return components.eventBus.publisher.publish(walletTopUpRequest).map(new PaymentFlowMapper(components, 5));
            }
            default: {
                // Any kind outside 0 to 3 lands here and expects a ValueHolder input. It follows
                // the same steps as kind 1, with a different payment method and data type, and
                // maps with number 0.
                final Entity valueHolder = (ValueHolder)o;
                final PaymentMethod byDanaWallet = PaymentMethod.BY_DANA_E_WALLET;
                final PaymentContext paymentContext = this.owner;
                final PaymentUrlBuilder urlBuilder = (PaymentUrlBuilder)paymentContext.locale;
                final EntityId requestId = this.request;
                final app.payment3.Money account = this.account;
                final SmsRetrieverStarter build = urlBuilder.build(requestId, byDanaWallet, account);
                final EntityId accountExternalId = ((CardData)valueHolder.data).accountExternalId;
                final PaymentComponents components = ((ItemStreamBinder)paymentContext.source).hub;
                components.getClass();
                final Money money = AppHelpers.convertFromWire(account);
                final WalletTopUpRequest walletTopUpRequest = new WalletTopUpRequest(requestId, accountExternalId, money);
                final WalletTopUpRequest walletTopUpRequestCopy = new WalletTopUpRequest(walletTopUpRequest);
                final DanaWalletPaymentRequest danaWalletPaymentRequest = new DanaWalletPaymentRequest();
                danaWalletPaymentRequest.returnLink = build.getQuery();
                try {
                    walletTopUpRequestCopy.requestData = app.proto3.MessageBytes.serialize(danaWalletPaymentRequest);
                }
                catch (IOException ex) {
                    return Single.error(ex);
                }
                return components.eventBus.publisher.publish(walletTopUpRequestCopy).map(new PaymentFlowMapper(components, 0));
            }
        }
    }
}

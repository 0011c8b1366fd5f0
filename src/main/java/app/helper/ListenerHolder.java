package app.helper;

import app.channel.ChannelAttributes;
import app.logging.Logger;
import holders.ClientHolder;

import crypto.RsaEncrypter;
import security.Encrypter;

/**
 * One class in several roles, chosen by the constructor that built it (compare AppServices):
 * <ul>
 * <li>One int: the builder of a channel's subchannel arguments (MultiTypeHolder.createOptionsArray
 * fills attrs and customOptions, as MultiTypeHolder's three-argument constructor takes them).
 * <li>Client and listener source: the payment accounts store FeatureComponent.createStore() builds
 * for the payment context and the account syncer. Its fetch/loadAccountInfo/observeWallets calls
 * are not written yet: the tree doesn't show what they send.
 * </ul>
 */
public final class ListenerHolder {
    public final int kind;
    public ChannelAttributes attrs;
    public Object[][] customOptions;
    /** The session client the store sends through. */
    public Object client;
    /** The source of the listeners the store serves. */
    public Object listenerSource;
    /** The store's log, for account infos that come back empty. */
    public final Object logger = Logger.forClass(ListenerHolder.class);
    /** Encrypts card data with a gateway's public key before the store sends it. */
    public final Encrypter encrypter = new RsaEncrypter();

    public ListenerHolder(int kind) {
        this.kind = kind;
    }

    public ListenerHolder(Object client, Object listenerSource) {
        this.kind = -1;
        this.client = client;
        this.listenerSource = listenerSource;
        this.components = client instanceof ClientHolder ? (ClientHolder) client : null;
    }

    /** The session client again (its bus), under the name the trip payment screen sends payments through. */
    public ClientHolder components;

    /**
     * What the given gateways ask of an account added to them (ApiAddPaymentAccountInfoRequest sent
     * through the session of the client's bus), as the payment config flags keyed by gateway id.
     */
    /** loadAccountInfo under the name the trip payment screen asks a card's gateway config by. */
    public final io.reactivex.rxjava3.core.Maybe loadCards(java.util.List<app.payment3.EntityId> gatewayIds) {
        return loadAccountInfo(gatewayIds);
    }

    public final io.reactivex.rxjava3.core.Maybe loadAccountInfo(java.util.List<app.payment3.EntityId> gatewayIds) {
        app.payment2.ApiAddPaymentAccountInfoRequest request = new app.payment2.ApiAddPaymentAccountInfoRequest();
        request.paymentGatewayIds = gatewayIds;
        app.trips.Session session = ((app.events.BusHolder) ((holders.ClientHolder) this.client).client).bus.session;
        return session.sendWithResult(request).map(response -> new app.format2.ProviderFlags(
                ((app.payment2.ApiAddPaymentAccountInfoResponse) response).addPaymentAccountInfos));
    }

    /**
     * The account infos of the given wallet gateways, as loadAccountInfo loads them (the config
     * flags keyed by gateway id).
     */
    public final io.reactivex.rxjava3.core.Maybe observeWallets(java.util.List<app.payment3.EntityId> gatewayIds) {
        return loadAccountInfo(gatewayIds);
    }
}

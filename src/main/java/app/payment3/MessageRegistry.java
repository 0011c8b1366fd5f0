/*
 * Builds a registry of payment message types by filling three collections inherited from
 * ExpandablePanel, all inside the constructor. Three classes go into the state set, the request,
 * response and token message classes go into the animator set, and the view map ties numeric
 * message type ids to factory objects. The ids match the getId values of the message classes. For
 * example, 1475 is the id PaymentAccountRequestData reports and writes. Everything is registered
 * once during construction, so a new class or id has to be added in the constructor.
 */
package app.payment3;

import app.collections.IntMap;
import app.request.ExpandablePanel;

import java.util.HashSet;

/**
 * Declares no fields of its own; what it registers lives in the inherited state, animator and view
 * collections. Their contents are therefore fixed by the constructor below unless other code
 * changes those collections.
 */
public final class MessageRegistry extends ExpandablePanel {
    /**
     * Relies on state and animator being HashSets and view being an IntMap; if the inherited
     * fields held other types, the casts would throw ClassCastException and no registry would be
     * built. Ids are put in ascending order from 1473 to 1837 in blocks, with gaps such as 1498 to
     * 1607. The unqualified MessageFactory resolves to this package's class, which is distinct
     * from the fully qualified app.payment2.MessageFactory used for other ids. Each factory gets a
     * small integer whose meaning belongs to that factory class.
     */
    public MessageRegistry() {
        // Runs the ExpandablePanel constructor, as Java requires, before any inherited field is
        // touched; the 4 is passed through unchanged.
        super(4);
        ((HashSet) this.state).add(CardType.class);
        ((HashSet) this.state).add(DocumentType.class);
        ((HashSet) this.state).add(CardBrand.class);
        ((HashSet) this.animator).add(PaymentOrderRequestData.class);
        ((HashSet) this.animator).add(PaymentOrderResponse.class);
        ((HashSet) this.animator).add(PaymentAccountRequestData.class);
        ((HashSet) this.animator).add(PaymentAccountResponseData.class);
        ((HashSet) this.animator).add(CardPaymentRequest.class);
        ((HashSet) this.animator).add(CardPaymentResponse.class);
        ((HashSet) this.animator).add(ApplePayPaymentRequest.class);
        ((HashSet) this.animator).add(ApplePayPaymentResponse.class);
        ((HashSet) this.animator).add(PixPaymentRequest.class);
        ((HashSet) this.animator).add(PixPaymentResponseData.class);
        ((HashSet) this.animator).add(GoPayPaymentRequest.class);
        ((HashSet) this.animator).add(GoPayPaymentResponse.class);
        ((HashSet) this.animator).add(MtnPaymentRequestData.class);
        ((HashSet) this.animator).add(MtnPaymentResponseData.class);
        ((HashSet) this.animator).add(ApplePayTokenData.class);
        ((HashSet) this.animator).add(CardAccountRequest.class);
        ((HashSet) this.animator).add(CardAccountResponse.class);
        ((HashSet) this.animator).add(ApplePayAccountRequestData.class);
        ((HashSet) this.animator).add(ApplePayAccountResponseData.class);
        ((HashSet) this.animator).add(PixAccountRequestData.class);
        ((HashSet) this.animator).add(PixAccountResponseData.class);
        ((HashSet) this.animator).add(GoPayAccountRequestData.class);
        ((HashSet) this.animator).add(GoPayAccountResponse.class);
        ((HashSet) this.animator).add(MtnAccountRequestData.class);
        ((HashSet) this.animator).add(MtnAccountResponseData.class);
        ((HashSet) this.animator).add(MpesaAccountRequestData.class);
        ((HashSet) this.animator).add(MpesaAccountResponse.class);
        ((HashSet) this.animator).add(MpesaPaymentRequestData.class);
        ((HashSet) this.animator).add(MpesaPaymentResponseData.class);
        ((HashSet) this.animator).add(ApplePayStripePaymentRequestData.class);
        ((HashSet) this.animator).add(ApplePayStripePaymentResponseData.class);
        ((HashSet) this.animator).add(ApplePayStripeAccountRequestData.class);
        ((HashSet) this.animator).add(ApplePayStripeAccountResponseData.class);
        ((HashSet) this.animator).add(ZainCashAccountRequestData.class);
        ((HashSet) this.animator).add(ZainCashAccountResponseData.class);
        ((HashSet) this.animator).add(ZainCashPaymentRequestData.class);
        ((HashSet) this.animator).add(ZainCashPaymentResponse.class);
        ((HashSet) this.animator).add(FawryAccountRequestData.class);
        ((HashSet) this.animator).add(FawryAccountResponseData.class);
        ((HashSet) this.animator).add(FawryPaymentRequestData.class);
        ((HashSet) this.animator).add(FawryPaymentResponseData.class);
        ((HashSet) this.animator).add(DanaWalletAccountRequestData.class);
        ((HashSet) this.animator).add(DanaWalletAccountResponse.class);
        ((HashSet) this.animator).add(DanaWalletPaymentRequest.class);
        ((HashSet) this.animator).add(DanaWalletPaymentResponse.class);
        // message type ids mapped to their factories
        ((IntMap) this.view).put(1473, new MessageFactory5(27));
        ((IntMap) this.view).put(1474, new MessageFactory5(28));
        ((IntMap) this.view).put(1475, new MessageFactory5(25));
        ((IntMap) this.view).put(1476, new MessageFactory5(26));
        ((IntMap) this.view).put(1477, new app.payment2.MessageFactory(26));
        ((IntMap) this.view).put(1478, new app.payment2.MessageFactory(27));
        ((IntMap) this.view).put(1479, new app.payment2.MessageFactory(6));
        ((IntMap) this.view).put(1480, new app.payment2.MessageFactory(7));
        ((IntMap) this.view).put(1481, new MessageFactory4(4));
        ((IntMap) this.view).put(1482, new MessageFactory4(5));
        ((IntMap) this.view).put(1483, new MessageFactory(25));
        ((IntMap) this.view).put(1484, new MessageFactory(26));
        ((IntMap) this.view).put(1485, new MessageFactory5(13));
        ((IntMap) this.view).put(1486, new MessageFactory5(14));
        ((IntMap) this.view).put(1487, new app.payment2.MessageFactory(12));
        ((IntMap) this.view).put(1488, new app.payment2.MessageFactory(24));
        ((IntMap) this.view).put(1489, new app.payment2.MessageFactory(25));
        ((IntMap) this.view).put(1490, new app.payment2.MessageFactory(4));
        ((IntMap) this.view).put(1491, new app.payment2.MessageFactory(5));
        ((IntMap) this.view).put(1492, new MessageFactory4(2));
        ((IntMap) this.view).put(1493, new MessageFactory4(3));
        ((IntMap) this.view).put(1494, new MessageFactory(23));
        ((IntMap) this.view).put(1495, new MessageFactory(24));
        ((IntMap) this.view).put(1496, new MessageFactory5(11));
        ((IntMap) this.view).put(1497, new MessageFactory5(12));
        ((IntMap) this.view).put(1608, new MessageFactory5(7));
        ((IntMap) this.view).put(1609, new MessageFactory5(8));
        ((IntMap) this.view).put(1610, new MessageFactory5(9));
        ((IntMap) this.view).put(1611, new MessageFactory5(10));
        ((IntMap) this.view).put(1653, new app.payment2.MessageFactory(10));
        ((IntMap) this.view).put(1654, new app.payment2.MessageFactory(11));
        ((IntMap) this.view).put(1655, new app.payment2.MessageFactory(8));
        ((IntMap) this.view).put(1656, new app.payment2.MessageFactory(9));
        ((IntMap) this.view).put(1716, new MessageFactory3(14));
        ((IntMap) this.view).put(1717, new MessageFactory3(15));
        ((IntMap) this.view).put(1718, new MessageFactory3(16));
        ((IntMap) this.view).put(1719, new MessageFactory3(17));
        ((IntMap) this.view).put(1762, new MessageFactory2(26));
        ((IntMap) this.view).put(1763, new MessageFactory2(27));
        ((IntMap) this.view).put(1764, new MessageFactory2(28));
        ((IntMap) this.view).put(1765, new MessageFactory2(29));
        ((IntMap) this.view).put(1834, new MessageFactory2(11));
        ((IntMap) this.view).put(1835, new MessageFactory2(12));
        ((IntMap) this.view).put(1836, new MessageFactory2(13));
        ((IntMap) this.view).put(1837, new MessageFactory2(14));
    }
}

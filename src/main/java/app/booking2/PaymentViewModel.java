package app.booking2;

import app.cards.CardFormatter;
import app.factory.CheckoutInteractor;
import app.helper.TopUpMethodResolver;
import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * The wallet's payment screen as PaymentOptionsMapper's steps read it: the latest payment
 * methods, the saved cards (merchantSource), the top-up method resolver, the stores of the PIX,
 * payway (MTN, M-Pesa) and Fawry accounts the setup checks look up, the checkout flows the setup
 * screens open through (this screen being their host), and the navigator that opens a merchant.
 */
public final class PaymentViewModel extends OrderScreen {
    public List paymentMethodList;
    public CardFormatter merchantSource;
    public TopUpMethodResolver dialogFactory;
    public CardFormatter balanceSource;
    public CardFormatter transactionSource;
    public CardFormatter sessionSource;
    public CheckoutInteractor useCases;
    public MerchantNavigator navigator;

    public PaymentViewModel(ViewContext viewContext) {
        super(viewContext);
    }

    /** Opens the screen of a merchant (null for none chosen); the Maybe gives its result. */
    public interface MerchantNavigator {
        Maybe open(EntityId merchant);
    }
}

/*
 * Creates either a PaymentAccountManager (index 0) or a filled PaymentComponents (any other index)
 * from eleven injected providers. Each get call builds a new object and nothing is cached, so
 * every index-0 call constructs a manager that registers its own handler and listener on the
 * ServiceConfig. The providers are stored under fixed names, but what each one must supply depends
 * on the index, because every value is cast to the type expected at its position.
 */
package app.dispatch5;

import javax.inject.Provider;
import app.mapping.BankAccountMapper;
import app.mapping.CardAccountMapper;
import app.mapping.CashAccountMapper;
import app.mapping.CryptoAccountMapper;
import app.mapping.DepositAccountMapper;
import app.mapping.ExchangeAccountMapper;
import app.mapping.LoanAccountMapper;
import app.mapping.SepaAccountMapper;
import app.mapping.TransferAccountMapper;
import app.mapping.WalletAccountMapper;
import app.payment3.MessageRegistry;
import app.trips.ServiceConfig;
import mapoverlay.CircleOverlayFactory;
import mapoverlay.GroundOverlayFactory;
import mapoverlay.HeatmapOverlayFactory;
import mapoverlay.LineOverlayFactory;
import mapoverlay.MarkerOverlayFactory;
import mapoverlay.PolygonOverlayFactory;
import mapoverlay.PolylineOverlayFactory;
import mapoverlay.TileFactoryA;
import mapoverlay.ToggleOverlayFactory;

public final class PaymentServiceProvider implements Provider {

    /**
     * Set at construction and never changed; it alone decides which branch get takes.
     */
    private final int index;
    private final Provider busProvider;
    private final Provider repositoryProvider;
    private final Provider bankProvider;
    private final Provider cashProvider;
    private final Provider cryptoProvider;
    private final Provider sepaProvider;
    private final Provider cardProvider;
    private final Provider walletProvider;
    private final Provider loanProvider;
    private final Provider depositProvider;
    private final Provider exchangeProvider;

    public PaymentServiceProvider(final Provider busProvider, final Provider repositoryProvider, final Provider bankProvider,
                                  final Provider cashProvider, final Provider cryptoProvider, final Provider sepaProvider,
                                  final Provider cardProvider, final Provider walletProvider,
                                  final Provider loanProvider,
                                  final Provider depositProvider, final Provider exchangeProvider, final int index) {
        this.index = index;
        this.busProvider = busProvider;
        this.repositoryProvider = repositoryProvider;
        this.bankProvider = bankProvider;
        this.cashProvider = cashProvider;
        this.cryptoProvider = cryptoProvider;
        this.sepaProvider = sepaProvider;
        this.cardProvider = cardProvider;
        this.walletProvider = walletProvider;
        this.loanProvider = loanProvider;
        this.depositProvider = depositProvider;
        this.exchangeProvider = exchangeProvider;
    }

    // Index 0 builds the payment account manager, any other index builds the payment components.
    @Override
    public Object get() {
        switch (index) {
            case 0: {
                // Arguments go to the manager constructor by position, so the casts, not the field
                // names, say what each provider must return: bankProvider an
                // ExchangeAccountMapper, cashProvider a TransferAccountMapper, and so on. A
                // provider that returns another type fails here with ClassCastException.
                return new PaymentAccountManager((ServiceConfig) busProvider.get(), (BankAccountMapper) repositoryProvider.get(),
                        (ExchangeAccountMapper) bankProvider.get(), (TransferAccountMapper) cashProvider.get(),
                        (CashAccountMapper) cryptoProvider.get(), (CryptoAccountMapper) sepaProvider.get(),
                        (SepaAccountMapper) cardProvider.get(), (DepositAccountMapper) walletProvider.get(),
                        (LoanAccountMapper) loanProvider.get(), (CardAccountMapper) depositProvider.get(),
                        (WalletAccountMapper) exchangeProvider.get());
            }
            default: {
                // In this branch the same provider slots supply different types: bankProvider a
                // ToggleOverlayFactory, cashProvider a LineOverlayFactory and repositoryProvider a
                // MessageRegistry.
                final ServiceConfig bus = (ServiceConfig) busProvider.get();
                final MessageRegistry messageRegistry = (MessageRegistry) repositoryProvider.get();
                // The components are built with only the ServiceConfig; each of the eight factory
                // fields is then assigned in turn, and the object is returned only after all of
                // them are set.
                final PaymentComponents components = new PaymentComponents(bus);
                components.bankFactory = (ToggleOverlayFactory) bankProvider.get();
                components.cardFactory = (LineOverlayFactory) cashProvider.get();
                components.cashFactory = (GroundOverlayFactory) cryptoProvider.get();
                components.cryptoFactory = (CircleOverlayFactory) sepaProvider.get();
                components.loanFactory = (MarkerOverlayFactory) cardProvider.get();
                components.sepaFactory = (HeatmapOverlayFactory) walletProvider.get();
                components.walletFactory = (PolylineOverlayFactory) loanProvider.get();
                final TileFactoryA tileFactory = (TileFactoryA) depositProvider.get();
                // depositFactory comes from exchangeProvider, and PaymentFlowMapper falls back to
                // it for any unmatched index.
                components.depositFactory = (PolygonOverlayFactory) exchangeProvider.get();
                return components;
            }
        }
    }
}

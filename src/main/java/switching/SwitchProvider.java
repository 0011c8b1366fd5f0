package switching;

import app.dispatch5.ActionModel;
import app.dispatch5.CloudflareResolver;
import app.dispatch5.EventBus;
import app.dispatch5.ListenerHolder;
import app.dispatch5.ListenerRegistry;
import app.dispatch5.PaymentRequestState;
import app.mapping.BankAccountMapper;
import app.mapping.CardAccountMapper;
import app.mapping.CryptoAccountMapper;
import app.mapping.DepositAccountMapper;
import app.mapping.ExchangeAccountMapper;
import app.mapping.LoanAccountMapper;
import app.mapping.SepaAccountMapper;
import app.mapping.TransferAccountMapper;
import app.mapping.WalletAccountMapper;
import app.payment.PaymentStore;
import app.payment3.MessageRegistry;
import app.preferences.PreferenceRepository;
import app.support.ApiClient;
import app.sync.PreferenceStore;
import app.trips.ServiceConfig;
import javax.inject.Provider;
import mapoverlay.CircleOverlayFactory;
import mapoverlay.GroundOverlayFactory;
import mapoverlay.HeatmapOverlayFactory;
import mapoverlay.LineOverlayFactory;
import mapoverlay.MarkerOverlayFactory;
import mapoverlay.PolygonOverlayFactory;
import mapoverlay.PolylineOverlayFactory;
import mapoverlay.TileFactoryA;
import mapoverlay.ToggleOverlayFactory;

/**
 * One provider class for many of FeatureComponent's bindings; kind picks which new object get()
 * builds from the wrapped provider's value, so a kind must stay paired with a provider of the
 * matching type:
 * <ul>
 * <li>0-8: the payment account mappers, 9-17: the payment response decoders, each over the
 * payment messages' registry (CoreFactory), in the order PaymentServiceProvider reads them;
 * <li>18, 19, 23: the action model, event bus and payment request state over the session's
 * service config;
 * <li>20-22: the DNS-over-HTTPS resolvers over the api client (EntryRepository's local, remote and
 * fallback ones);
 * <li>25, 26: the pending payment order's store and the top-up repository over the preferences.
 * </ul>
 */
public final class SwitchProvider implements Provider {
    public final int kind;
    public final Provider provider;

    public SwitchProvider(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new CryptoAccountMapper((MessageRegistry) provider.get());
            case 1:
                return new BankAccountMapper((MessageRegistry) provider.get());
            case 2:
                return new WalletAccountMapper((MessageRegistry) provider.get());
            case 3:
                return new DepositAccountMapper((MessageRegistry) provider.get());
            case 4:
                return new CardAccountMapper((MessageRegistry) provider.get());
            case 5:
                return new ExchangeAccountMapper((MessageRegistry) provider.get());
            case 6:
                return new TransferAccountMapper((MessageRegistry) provider.get());
            case 7:
                return new SepaAccountMapper((MessageRegistry) provider.get());
            case 8:
                return new LoanAccountMapper((MessageRegistry) provider.get());
            case 9:
                return new TileFactoryA((MessageRegistry) provider.get());
            case 10:
                return new ToggleOverlayFactory((MessageRegistry) provider.get());
            case 11:
                return new MarkerOverlayFactory((MessageRegistry) provider.get());
            case 12:
                return new PolygonOverlayFactory((MessageRegistry) provider.get());
            case 13:
                return new CircleOverlayFactory((MessageRegistry) provider.get());
            case 14:
                return new LineOverlayFactory((MessageRegistry) provider.get());
            case 15:
                return new PolylineOverlayFactory((MessageRegistry) provider.get());
            case 16:
                return new GroundOverlayFactory((MessageRegistry) provider.get());
            case 17:
                return new HeatmapOverlayFactory((MessageRegistry) provider.get());
            case 18:
                return new ActionModel((ServiceConfig) provider.get());
            case 19:
                return new EventBus((ServiceConfig) provider.get());
            case 20:
                return new CloudflareResolver((ApiClient) provider.get());
            case 21:
                return new ListenerHolder((ApiClient) provider.get());
            case 22:
                return new ListenerRegistry((ApiClient) provider.get());
            case 23:
                return new PaymentRequestState((ServiceConfig) provider.get());
            case 25:
                return new PaymentStore((PreferenceStore) provider.get());
            case 26:
                return new PreferenceRepository((PreferenceStore) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}

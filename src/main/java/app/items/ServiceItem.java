package app.items;

import app.payment3.Money;

/**
 * One row of the service class list: the service, whether it is chosen, its price and its ETA.
 * A service without its own name is shown by its type's name.
 */
public final class ServiceItem {
    public final boolean selected;
    public final Context context;
    public final String name;
    public final Object type;
    public final boolean showRegion;
    public final Price priceInfo;
    public final Object image;
    public final Eta eta;

    public ServiceItem(boolean selected, Context context, String name, Object type, boolean showRegion,
            Price priceInfo, Object image, Eta eta) {
        this.selected = selected;
        this.context = context;
        this.name = name;
        this.type = type;
        this.showRegion = showRegion;
        this.priceInfo = priceInfo;
        this.image = image;
        this.eta = eta;
    }

    /** Where the list is shown: the session settings the region comes from. */
    public static final class Context {
        public final Settings settings;

        public Context(Settings settings) {
            this.settings = settings;
        }
    }

    public interface Settings {
        Region region();
    }

    public interface Region {
        String title();
    }

    /**
     * The service's price: unavailable when it can't be ordered now, highDemand while prices are
     * raised, warning a value to warn about (shown through the value formatter).
     */
    public static final class Price {
        public final Money price;
        public final Object priceType;
        public final boolean unavailable;
        public final boolean highDemand;
        public final Object warning;

        public Price(Money price, Object priceType, boolean unavailable, boolean highDemand, Object warning) {
            this.price = price;
            this.priceType = priceType;
            this.unavailable = unavailable;
            this.highDemand = highDemand;
            this.warning = warning;
        }
    }

    /** The ETA as a range in seconds, with an optional fee for it; hidden ETAs are not shown. */
    public static final class Eta {
        public final boolean hidden;
        public final Long from;
        public final Long to;
        public final Money fee;

        public Eta(boolean hidden, Long from, Long to, Money fee) {
            this.hidden = hidden;
            this.from = from;
            this.to = to;
            this.fee = fee;
        }
    }
}

/*
 * Holds the locale-bound texts and formatters of a ride session. Each getter stores what
 * CollectionUtils.getOrCompute returns for the current field and a numbered ServiceSupplier or
 * LazyFactory, and setLocale nulls those fields so they are obtained again for the new locale.
 * Many methods further down return the same stored objects under other names. resolveRideType maps
 * a vehicle type to a role name and keeps the matching details in typeCache. pickLocalizedName
 * chooses the entry of a localized string that best fits the current locale.
 */
package app.ride;

import messages.MessageBuilder;

import app.checkout.Navigator;
import app.contacts.ContactSource;

import app.format.CoreLocale;
import app.format.DateFormats;
import app.format.DurationFormatter;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.format.ServiceSupplier;
import app.format.UnitLabels;

import app.helper.CompositeHelper;

import app.lazy.LazyFactory;

import app.logging.Logger;

import app.messages.VehicleType;

import app.payment3.LocalizedString;
import app.payment3.StringEntry;
import app.payment3.UnitSystem;

import app.plural.PluralRules;

import app.coupons.CouponDetails;
import app.roles.RoleDetails;


import app.stops.StopLabels;

import app.strings.LocalizedStrings;

import app.util4.CollectionUtils;

import app.view.util.ViewBase;

import java.util.ArrayList;
import java.util.List;

public final class RideSession {
    public ContactSource profile;
    public NumberFormatter settings;
    public MeasureFormatter session;
    public UnitLabels repository;
    public DurationFormatter store;
    public DateFormats provider;
    public PluralRules config;
    public CoreLocale locale;
    public int calendarFlags;
    public String timeZoneId;
    public UnitSystem account;
    public ContactSource routeCache;
    public StopLabels geoState;
    public final Logger log;
    /**
     * primary holds the role name the details were built for, and secondary holds those details;
     * setLocale clears only the details.
     */
    public final CompositeHelper typeCache;

    public RideSession() {
        CoreLocale defaultLocale = CoreLocale.ROOT;
        this.log = Logger.forClass(getClass());
        // setLocale runs before typeCache is assigned, so its null check skips the reset here; the
        // helper is then created with role "ride" and no details.
        setLocale(defaultLocale);
        CompositeHelper compositeHelper = new CompositeHelper();
        compositeHelper.primary = "ride";
        this.typeCache = compositeHelper;
    }

    public final ContactSource getProfile() {
        // The result is stored back into the field, so later calls hand the stored value to
        // getOrCompute.
        return profile = (ContactSource) CollectionUtils.getOrCompute(profile, new ServiceSupplier(this, 1));
    }

    /**
     * The names of the saved places of the home and work kinds, from the given texts or, when
     * null, the session's own (getProfile()).
     */
    public final app.favorites.FavoritePlace resolve(ContactSource texts) {
        return new app.favorites.FavoritePlace(texts != null ? texts : getProfile());
    }

    /**
     * Returns the cached details object, so callers get the same instance until the role or the
     * locale changes.
     */
    public final CouponDetails resolveRideType(VehicleType serviceType) {
        CoreLocale coreLocale = this.locale;
        CompositeHelper compositeHelper = this.typeCache;
        int primary;
        // A null vehicle type gives group 0 and so an empty role.
        if (serviceType != null) {
            // Every ordinal from 0 to 71 is listed, and only higher ones reach the default 0.
            // Examples: ordinal 5 gives 1, 22 gives 2, 50 gives 4, and 66 gives 3.
            switch (serviceType.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 40:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                    primary = 1;
                    break;
                case 22:
                case 39:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 59:
                    primary = 2;
                    break;
                case 38:
                case 41:
                case 48:
                case 49:
                case 50:
                case 51:
                    primary = 4;
                    break;
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 66:
                    primary = 3;
                    break;
                default:
                    primary = 0;
                    break;
            }
        } else {
            primary = 0;
        }
        String role;
        if (primary != 0) {
            // MessageBuilder.ordinal turns the group into an index. Index 0, 1, 2 or 3 gives ride,
            // courier, expert or technician respectively, and any other index gives an empty role.
            int roleIndex = MessageBuilder.ordinal(primary);
            if (roleIndex != 0) {
                if (roleIndex != 1) {
                    if (roleIndex != 2) {
                        if (roleIndex == 3) {
                            role = "technician";
                        } else {
                            role = "";
                        }
                    } else {
                        role = "expert";
                    }
                } else {
                    role = "courier";
                }
            } else {
                role = "ride";
            }
        } else {
            role = "";
        }
        // The cached details are rebuilt only when the role changes
        if ((CouponDetails) compositeHelper.secondary == null || !role.equals((String) compositeHelper.primary)) {
            compositeHelper.primary = role;
            CouponDetails createByLocaleAndRole = ViewBase.createByLocaleAndRole(coreLocale.toTag(), role);
            // Lookup order is the full locale tag, then the bare language (tried only when the
            // locale has a region), then a built-in RoleDetails for the role, or
            // LocalizedStrings(14) when the role is empty.
            if (createByLocaleAndRole == null && (!coreLocale.hasRegion() || (createByLocaleAndRole = ViewBase.createByLocaleAndRole(coreLocale.language, role)) == null)) {
                switch (role) {
                    case "technician":
                        createByLocaleAndRole = new RoleDetails(3);
                        break;
                    case "expert":
                        createByLocaleAndRole = new RoleDetails(1);
                        break;
                    case "ride":
                        createByLocaleAndRole = new RoleDetails(2);
                        break;
                    case "courier":
                        createByLocaleAndRole = new RoleDetails(0);
                        break;
                    default:
                        createByLocaleAndRole = new LocalizedStrings(14);
                        break;
                }
            }
            compositeHelper.secondary = createByLocaleAndRole;
        }
        return (CouponDetails) compositeHelper.secondary;
    }

    public final DateFormats getProvider() {
        // ServiceSupplier numbers 1 to 4 serve profile, settings, provider and session
        // respectively.
        return provider = (DateFormats) CollectionUtils.getOrCompute(provider, new ServiceSupplier(this, 3));
    }

    /** The labels again, under the name the profile screen reads its dialog texts by. */
    public final StopLabels getDetails() {
        return getGeoState();
    }

    public final StopLabels getGeoState() {
        // This getter uses LazyFactory(this, 0), unlike the others, which use ServiceSupplier.
        return geoState = (StopLabels) CollectionUtils.getOrCompute(geoState, new LazyFactory(this, 0));
    }

    public final MeasureFormatter getSession() {
        return session = (MeasureFormatter) CollectionUtils.getOrCompute(session, new ServiceSupplier(this, 4));
    }

    public final NumberFormatter getSettings() {
        return settings = (NumberFormatter) CollectionUtils.getOrCompute(settings, new ServiceSupplier(this, 2));
    }

    // The same lazily built values under the names their readers ask for them by.

    public final ContactSource getContactSource() {
        return getProfile();
    }

    public final ContactSource contactSource() {
        return getProfile();
    }

    /** The texts again, under the name the saved cards screen reads them by. */
    public final ContactSource getStrings() {
        return getProfile();
    }

    /** The texts of the current locale, as screens read them. */
    public final ContactSource strings() {
        return getProfile();
    }

    public final ContactSource current() {
        return getProfile();
    }

    /** The currency symbols the texts offer (the wallet list's default currency first). */
    public final texts.CurrencyTexts currencies() {
        // A new CurrencyTexts is built on every call; it is neither cached nor affected by
        // setLocale.
        return new texts.CurrencyTexts();
    }

    /** The texts of the current locale again, under the name the feedback screen reads them by. */
    public final ContactSource get() {
        return getProfile();
    }

    public final ContactSource acquireStatement() {
        return getProfile();
    }

    public final ContactSource source() {
        return getProfile();
    }

    public final NumberFormatter getNumberFormatter() {
        // These aliases return the same cached instances as getSettings, getSession and
        // getProvider.
        return getSettings();
    }

    public final NumberFormatter numberFormatter() {
        return getSettings();
    }

    /** The number formatter again, under the name the pickup screen reads it by. */
    public final NumberFormatter numbers() {
        return getSettings();
    }

    public final MeasureFormatter measureFormatter() {
        return getSession();
    }

    public final DateFormats getDateFormats() {
        return getProvider();
    }

    public final DateFormats dateFormats() {
        return getProvider();
    }

    /** The texts of the current locale, as the preorder and trip-complete screens read them. */
    public final ContactSource texts() {
        return getProfile();
    }

    /** The texts shared by every screen, as the trip screen reads them. */
    public final ContactSource commonStrings() {
        return getProfile();
    }

    /** The order screen's texts, as the booking screen reads them. */
    public final ContactSource orderStrings() {
        return getProfile();
    }

    /**
     * An exact language-and-region match wins at once. Otherwise the first entry with the current
     * language is used; otherwise the first root-locale entry seen before any language match;
     * otherwise the first entry. The result is null for a null input or no entries. Example: with
     * en_US current, ["" → A, "en_GB" → B] gives B, while ["fr" → A] gives A.
     */
    public final String pickLocalizedName(LocalizedString localizedString) {
        CoreLocale current = this.locale;
        String localizedName = null;
        if (localizedString != null) {
            ArrayList entries = localizedString.stringsByLocale;
            String value = null;
            boolean languageMatched = false;
            boolean rootMatched = false;
            for (StringEntry stringEntry : (List<StringEntry>) CollectionUtils.nullToEmpty(entries)) {
                String language = stringEntry.key;
                String region;
                if (language != null) {
                    CoreLocale rootLocale = CoreLocale.ROOT;
                    // Keys look like "language_region"
                    int indexOf = language.indexOf(95);
                    if (indexOf >= 0) {
                        String substring = language.substring(0, indexOf);
                        region = language.substring(indexOf + 1);
                        language = substring;
                    } else {
                        region = null;
                    }
                } else {
                    language = null;
                    region = null;
                }
                CoreLocale rootLocale = CoreLocale.ROOT;
                // An empty or null language maps to the root locale, as for "" or "_BR"; an empty
                // region gives a locale without a region.
                String languageOrNull = CollectionUtils.emptyToNull(language);
                CoreLocale entryLocale;
                if (languageOrNull == null) {
                    entryLocale = CoreLocale.ROOT;
                } else {
                    String regionOrNull = CollectionUtils.emptyToNull(region);
                    entryLocale = new CoreLocale(languageOrNull, regionOrNull);
                }
                if (entryLocale.equals(current)) {
                    value = stringEntry.value;
                    break;
                }
                if (!languageMatched) {
                    if (entryLocale.language.equals(current.language)) {
                        value = stringEntry.value;
                        languageMatched = true;
                        continue;
                    }
                    if (!rootMatched && entryLocale.equals(CoreLocale.ROOT)) {
                        value = stringEntry.value;
                        rootMatched = true;
                    }
                }
            }
            // The first entry is used only when no entry matched.
            localizedName = value == null && CollectionUtils.isNotEmpty(entries) ? ((StringEntry) entries.get(0)).value : value;
        }
        return localizedName;
    }

    /**
     * Clearing the cached objects and the role details makes each getter and resolveRideType
     * rebuild for the new locale on next use. calendarFlags, timeZoneId, account and navigator are
     * kept.
     */
    public final void setLocale(CoreLocale coreLocale) {
        this.locale = coreLocale;
        this.profile = null;
        this.settings = null;
        this.session = null;
        this.repository = null;
        this.store = null;
        this.provider = null;
        this.config = null;
        this.routeCache = null;
        this.geoState = null;
        CompositeHelper compositeHelper = this.typeCache;
        if (compositeHelper != null) {
            compositeHelper.secondary = null;
        }
    }

    /** The screen controller that took this session last: each Navigator sets itself as it is built. */
    public Navigator navigator;

    /** The screen controller that took this session last, or the given one while none has. */
    public final Navigator navigator(Navigator fallback) {
        Navigator current = this.navigator;
        return current != null ? current : fallback;
    }
}

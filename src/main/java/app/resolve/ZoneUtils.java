/*
 * Answers location questions against a region's company service data: which payment gateway ids
 * serve a point, which tariffs apply there as enriched option records, and whether any tariff, or
 * any ASAP or future-booking tariff, covers it. Each method first goes through getZones, which
 * logs and yields null for a null response; the callers then treat a null company or tariff list
 * as empty. Tariff coverage is decided by ZoneMatcher.isInZone from the point, the company's
 * working zones and the tariff, while collectZoneIds tests the zones with an OrderPredicate
 * instead. The two list-returning methods return null rather than an empty list when nothing
 * matches.
 */
package app.resolve;

import app.core2.ZoneMatcher;
import app.logging.Logger;
import app.messages.CompanyServiceInfo;
import app.messages.ExtendedTariff;
import app.messages.PaymentMethod2;
import app.messages.RegionInfoResponse;
import app.messages.Tariff;
import app.payment3.Currency2;
import app.payment3.EntityId;
import app.payment3.PaymentMethod;
import app.payment3.Point2;
import app.filter.PredicateFactory;
import app.trip.OrderPredicate;
import app.util4.CollectionUtils;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Abstract and made only of static members, so it serves as a holder of helpers rather than
 * something to instantiate.
 */
public abstract class ZoneUtils {
    /**
     * Used by getZones to report a null region response without throwing.
     */
    public static final Logger LOG = Logger.forClass(ZoneUtils.class);

    /**
     * Collects the payment gateway ids of each company that has at least one working zone matched
     * by an OrderPredicate for the point; a HashSet removes duplicates, so two companies both
     * listing the same id yield it once, and the returned order is not defined.
     */
    public static ArrayList<String> collectZoneIds(final RegionInfoResponse regionInfoResponse,
                               final Point2 latLng) {
        ArrayList<CompanyServiceInfo> companies = getZones(regionInfoResponse);
        final HashSet<String> zones = new HashSet<>();
        for (CompanyServiceInfo company : (List<CompanyServiceInfo>) CollectionUtils.emptyIfNull(companies)) {
            // A matching company whose gateway id list is null is skipped, so addAll is never
            // handed null.
            if (CollectionUtils.anyMatch(company.workingZones, new OrderPredicate(latLng, 0))
                    && company.paymentGatewayIds != null) {
                zones.addAll(company.paymentGatewayIds);
            }
        }

        // Null, not an empty list, when no company matched or none of the matches had gateway ids.
        return !zones.isEmpty() ? new ArrayList<>(zones) : null;
    }

    /**
     * Builds one ExtendedTariff per tariff whose zone covers the point, across all companies,
     * merging tariff fields with company-level data such as id, name, currency, gateway ids and
     * merchant id.
     */
    public static ArrayList<ExtendedTariff> getZoneOptions(
            final RegionInfoResponse regionInfoResponse, final Point2 latLngZone) {
        ArrayList<CompanyServiceInfo> companies = getZones(regionInfoResponse);
        ArrayList<ExtendedTariff> zoneOptions = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(companies)) {
            for (CompanyServiceInfo company : companies) {
                List pinnedVehicles = company.pinnedVehicleTypes;

                if (pinnedVehicles == null) {
                    pinnedVehicles = new ArrayList<>();
                }

                // Set of the company's pinned vehicle types for the per-tariff pinned lookup; a
                // null list leaves it empty, so no tariff of that company is pinned.
                HashSet pinnedVehicleDto = new HashSet<>(pinnedVehicles);
                // Like the other loops, a null tariff list is treated as empty.
                for (Tariff tariff : (List<Tariff>) CollectionUtils.emptyIfNull(company.tariffs)) {

                    if (ZoneMatcher.isInZone(latLngZone, company.workingZones, tariff)) {

                        List paymentMethods = company.paymentMethods;
                        if (paymentMethods == null) {
                            paymentMethods = new ArrayList<>();
                        }
                        // Company payment methods passing PredicateFactory(16); these replace
                        // CORPORATE_ACCOUNT in the option's method list below, and a null company
                        // list gives none.
                        List<PaymentMethod2> personalAccounts = (List) paymentMethods.stream()
                                .filter(new PredicateFactory(16))
                                .collect(Collectors.toList());
                        EntityId companyId = company.companyId;
                        String companyName = company.companyName;
                        Currency2 currency2 = company.currency;
                        // Fields are copied one by one; collection fields such as
                        // paymentMethodTypes, periodFares and the fee lists are assigned by
                        // reference, so the option shares them with the source tariff.
                        ExtendedTariff extendedTariff = new ExtendedTariff();
                        extendedTariff.flagDownAmount = tariff.flagDownAmount;
                        extendedTariff.perKilometerAmount = tariff.perKilometerAmount;
                        extendedTariff.perHourAmount = tariff.perHourAmount;
                        extendedTariff.minimumAmount = tariff.minimumAmount;
                        extendedTariff.maximumAmount = tariff.maximumAmount;
                        extendedTariff.shareCancellationFeeWithDriver = true;
                        extendedTariff.tariffId = tariff.tariffId;
                        extendedTariff.timeIncluded = tariff.timeIncluded;
                        extendedTariff.distanceIncluded = tariff.distanceIncluded;
                        extendedTariff.taximeterMode = tariff.taximeterMode;
                        extendedTariff.speedLimit = tariff.speedLimit;
                        extendedTariff.vehicleType = tariff.vehicleType;
                        extendedTariff.compatibleVehicleTypes = tariff.compatibleVehicleTypes;
                        extendedTariff.tariffType = tariff.tariffType;
                        extendedTariff.asapBooking = tariff.asapBooking;
                        extendedTariff.paymentMethodTypes = tariff.paymentMethodTypes;
                        extendedTariff.numberOfPassengers = tariff.numberOfPassengers;
                        extendedTariff.calculation = tariff.calculation;
                        extendedTariff.futureBooking = tariff.futureBooking;
                        extendedTariff.futureBookingTime = tariff.futureBookingTime;
                        extendedTariff.fixedPriceFaresAvailable = tariff.fixedPriceFaresAvailable;
                        extendedTariff.name = tariff.name;
                        extendedTariff.disabled = tariff.disabled;
                        extendedTariff.driverCanSetCost = tariff.driverCanSetCost;
                        extendedTariff.autoCreditCardCharge = tariff.autoCreditCardCharge;
                        extendedTariff.supportPrepaidOrder = tariff.supportPrepaidOrder;
                        extendedTariff.periodFares = tariff.periodFares;
                        extendedTariff.color = tariff.color;
                        extendedTariff.specialTripPrice = tariff.specialTripPrice;
                        extendedTariff.showCost = tariff.showCost;
                        extendedTariff.tipsAllowed = tariff.tipsAllowed;
                        extendedTariff.minimumPreBookingDelay = tariff.minimumPreBookingDelay;
                        extendedTariff.iconColor = tariff.iconColor;
                        extendedTariff.showDropoffForInstantOffers = tariff.showDropoffForInstantOffers;
                        extendedTariff.cancellationFeePolicy = tariff.cancellationFeePolicy;
                        extendedTariff.showPassengerDetailsInScheduledOrder = tariff.showPassengerDetailsInScheduledOrder;
                        extendedTariff.specialTripDiscount = tariff.specialTripDiscount;
                        extendedTariff.tariffDocuments = tariff.tariffDocuments;
                        extendedTariff.passengerFees = tariff.passengerFees;
                        extendedTariff.driverFees = tariff.driverFees;
                        extendedTariff.shareCancellationFeeWithDriver = tariff.shareCancellationFeeWithDriver;
                        extendedTariff.logo = tariff.logo;
                        extendedTariff.logoImageContainer = tariff.logoImageContainer;
                        extendedTariff.workingZoneIds = tariff.workingZoneIds;
                        extendedTariff.isInvisibleForCustomers = tariff.isInvisibleForCustomers;
                        extendedTariff.travelMode = tariff.travelMode;
                        extendedTariff.addonUrl = tariff.addonUrl;
                        extendedTariff.maxPriceMultiplier = tariff.maxPriceMultiplier;
                        extendedTariff.companyId = companyId;
                        extendedTariff.companyName = companyName;
                        extendedTariff.currency = currency2;
                        extendedTariff.companyDocuments = null;
                        extendedTariff.paymentGatewayIds = company.paymentGatewayIds;
                        extendedTariff.merchantId = company.merchantId;
                        // True only when the tariff's vehicleType is in the company's pinned set.
                        extendedTariff.pinned = pinnedVehicleDto.contains(tariff.vehicleType);
                        List<PaymentMethod> methodTypes = tariff.paymentMethodTypes;

                        if (methodTypes == null) {
                            methodTypes = new ArrayList<>();
                        }
                        ArrayList<PaymentMethod2> paymentMethodDtos = new ArrayList<>();
                        // Expands the tariff's method types: CORPORATE_ACCOUNT becomes all
                        // filtered company accounts, any other type is wrapped singly. A tariff
                        // listing one other type and CORPORATE_ACCOUNT, with two accounts passing
                        // the filter, gets three entries in that order; a null type list gives an
                        // empty list.
                        for (PaymentMethod paymentMethod : methodTypes) {
                            if (paymentMethod == PaymentMethod.CORPORATE_ACCOUNT) {
                                paymentMethodDtos.addAll(personalAccounts);
                            } else {
                                paymentMethodDtos.add(new PaymentMethod2(paymentMethod));
                            }
                        }
                        extendedTariff.paymentMethods = paymentMethodDtos;
                        zoneOptions.add(extendedTariff);
                    }
                }
            }
        }
        // Null when no tariff of any company covers the point.
        return zoneOptions.isEmpty() ? null : zoneOptions;
    }

    /**
     * Unwraps the company list from the response; a null response is logged as an
     * IllegalArgumentException and yields null instead of throwing, and a non-null response may
     * still carry a null list, which callers must handle.
     */
    public static ArrayList<CompanyServiceInfo> getZones(final RegionInfoResponse regionInfoResponse) {
        if (regionInfoResponse == null) {
            LOG.logException(new IllegalArgumentException(
                    "Incorrect input parameter for getZones: regionInfoResponse = null."));
            return null;
        }
        return regionInfoResponse.companyServiceInfos;
    }

    /**
     * True at the first company and tariff pair whose zone contains the coordinate; false for a
     * null response or when nothing matches.
     */
    public static boolean containsLocation(final RegionInfoResponse regionInfoResponse,
                final Point2 coordinate) {
        for (CompanyServiceInfo companyServiceInfo : (List<CompanyServiceInfo>) CollectionUtils.emptyIfNull(getZones(regionInfoResponse))) {

            for (Tariff type : (List<Tariff>) CollectionUtils.emptyIfNull(companyServiceInfo.tariffs)) {
                if (ZoneMatcher.isInZone(coordinate, companyServiceInfo.workingZones, type)) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like containsLocation, but the covering tariff must also allow the booking kind: for a
     * scheduled order a tariff in zone with futureBooking false is passed over and the search goes
     * on; for an immediate order asapBooking decides instead.
     */
    public static boolean isLocationInZoneOfType(final Point2 latLng,
                                           final RegionInfoResponse regionInfoResponse,
                                           final boolean isScheduledOrder) {
        for (CompanyServiceInfo companyServiceInfo : (List<CompanyServiceInfo>) CollectionUtils.emptyIfNull(getZones(regionInfoResponse))) {
            for (Tariff type : (List<Tariff>) CollectionUtils.emptyIfNull(companyServiceInfo.tariffs)) {
                if (ZoneMatcher.isInZone(latLng, companyServiceInfo.workingZones, type)) {
                    if (isScheduledOrder) {
                        if (type.futureBooking) {
                            return true;
                        }
                    } else {
                        if (type.asapBooking) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}

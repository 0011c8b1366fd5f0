/*
 * Turns message and response objects into app values, with the conversion picked by the kind code
 * fixed at construction: driver lists from radar updates, a logo request from a set of vehicle
 * types, a per-type logo map, a media payload, or wallet transactions. Each apply call casts its
 * argument to the type its kind expects, so a mismatched argument throws ClassCastException.
 */
package app.mapping;

import app.values.NonBlankText;
import app.values.SortedMapHolder;

import app.items.SwitchFunction;

import app.websocket2.FieldMapper;

import app.media.MediaResult;

import app.messages.ImageContainer;
import app.messages.ResolutionImageEntry;
import app.messages.UpdatePointRadarDriverMessage;
import app.messages.UpdateWalletTransactions;
import app.messages.VehicleLogo;
import app.messages.VehicleLogoRequest;
import app.messages.VehicleLogoResponse;
import app.messages.VehicleType;

import app.util4.CollectionUtils;

import app.wallet.WalletTransactions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import app.payment3.EntityId;

public final class ResponseMapper implements Function {
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch(this.kind) {
        case 0:
            return extractItems((UpdatePointRadarDriverMessage)value);
        case 1:
            return mapToRequest((Set)value);
        case 2:
            return mapFromResponse((VehicleLogoResponse)value);
        case 3:
            return ((MediaResult)value).payload;
        // Every kind other than 0 to 3 lands here, so an unknown code is treated as a wallet
        // update.
        default:
            return this.mapTransactions((UpdateWalletTransactions)value);
        }
    }

    /**
     * Returns the mapped driver infos when present; only when they are null does it fall back to
     * the mapped obsolete ids, and with both null it returns an immutable empty list.
     */
    public static List extractItems(UpdatePointRadarDriverMessage message) {
        ArrayList driverInfos = message.driverInfos;
        if(driverInfos == null) {
            ArrayList obsoleteIds = message.obsoleteDriverIds;
            if(obsoleteIds != null) {
                return CollectionUtils.mapAll(obsoleteIds, new FieldMapper(20));
            }
        }

        return driverInfos != null ? CollectionUtils.mapAll(driverInfos, new FieldMapper(21)) : Collections.emptyList();
    }

    /**
     * Copies the set into a fresh list in the set's iteration order; an empty set yields a request
     * with an empty list.
     */
    private static VehicleLogoRequest mapToRequest(Set types) {
        Iterable iterable = types;
        VehicleLogoRequest request = new VehicleLogoRequest();
        ArrayList list = new ArrayList<>();
        for (Object type : iterable) {
            list.add(type);
        }
        request.vehicleTypes = list;
        return request;
    }

    /**
     * Builds a map keyed by vehicle type; a null logos list gives an empty map, and a later logo
     * for the same type replaces an earlier one.
     */
    public static EnumMap mapFromResponse(VehicleLogoResponse response) {
        EnumMap map = new EnumMap<>(VehicleType.class);
        ArrayList logos = response.logos;
        if (logos != null) {
            for (VehicleLogo vehicleLogo : (ArrayList<VehicleLogo>) logos) {
                ImageContainer container = vehicleLogo.logoImageContainer;
                // Prefer the per-resolution images; fall back to the single logo
                if (container != null && container.images != null) {
                    // Sorted by pixel count: entries 480 to a and 240 to b become {240=b, 480=a};
                    // a repeated pixel value keeps the last URL.
                    TreeMap imagesByResolution = new TreeMap<>();
                    for (ResolutionImageEntry logoImage : (ArrayList<ResolutionImageEntry>) vehicleLogo.logoImageContainer.images) {
                        imagesByResolution.put(logoImage.resolution.pixels, logoImage.image.url);
                    }
                    map.put(vehicleLogo.vehicleType, new SortedMapHolder(imagesByResolution));
                    continue;
                }
                String logo = vehicleLogo.logo;
                if (logo != null) {
                    map.put(vehicleLogo.vehicleType, NonBlankText.createIfValid(logo));
                }
            }
        }

        return map;
    }

    /**
     * Instance method because the per-transaction mapper is built with this mapper; the wallet id
     * passes through unchanged.
     */
    private WalletTransactions mapTransactions(UpdateWalletTransactions wrapper) {
        EntityId walletId = wrapper.walletId;
        ArrayList transactions = CollectionUtils.mapAll(wrapper.transactions, new SwitchFunction(this, 10));
        return new WalletTransactions(walletId, transactions);
    }
}

/*
 * Decides whether the account's required documents are filled in well enough for the tariffs of an
 * order stream. When the tariff list differs from the cached one, the documents of all tariffs are
 * merged to one per code and published to the callback's ResultSink. The check then reads the
 * account documents from the inherited view and the pending entries from the inherited animator's
 * repository. A call with unchanged tariffs skips straight to the check.
 */
package app.instrument;

import app.messages.ExtendedTariff;
import app.messages.Tariff;

import app.availability.OrderStreamController;

import app.profile2.PendingItem;

import app.payment3.ProfileDocument;

import app.publish.ResultSink;

import app.request.ExpandablePanel;

import app.sink.SinkHolder;

import app.sync.OutboxManager;

import app.taxi.tariff.PairFunction;

import app.util4.CollectionUtils;

import app.util4.ViewList;

import account.source.AccountSource;

import jalrinia.TimeConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AvailabilityChecker extends ExpandablePanel {

    /**
     * Tariff list from the last publish, used to skip the rebuild when the next list compares
     * equal.
     */
    public List cachedItems;
    public final SinkHolder callback;

    public AvailabilityChecker(OutboxManager repository, SinkHolder callback) {
        super(repository, callback);
        this.callback = callback;
    }

    public final boolean allItemsAvailable(OrderStreamController kind, boolean isOptionalNeeded) {
        List tariffs = TimeConverter.extractTariffs(kind);
        // PairFunction(15) decides item equality; when the lists are equal, nothing is rebuilt or
        // published.
        if (!CollectionUtils.equalsBy(tariffs, cachedItems, new PairFunction(15))) {
            List temp = Collections.emptyList();
            Iterator iterator = CollectionUtils.nullToEmpty(tariffs).iterator();
            while (iterator.hasNext()) {
                Tariff tariff = (Tariff) iterator.next();
                if (CollectionUtils.isNotEmpty(tariff.tariffDocuments)) {
                    List documents = tariff.tariffDocuments;
                    // temp is rewrapped with the documents of each tariff that has some, and the
                    // loop below reads it as one sequence. Tariffs with no documents add nothing.
                    temp = new ViewList(temp, documents, 0);
                }
            }
            cachedItems = tariffs;
            // One document per code; a required one replaces an optional one
            HashMap fields = new HashMap<>();
            for (ProfileDocument field : (List<ProfileDocument>) CollectionUtils.nullToEmpty(temp)) {
                ProfileDocument current = (ProfileDocument) fields.get(field.code);
                // Example: for code A optional then A required, the required one is kept; for A
                // required then A optional, the first is kept; for two required, the first is
                // kept.
                if (current == null || (current.optional && !field.optional)) {
                    fields.put(field.code, field);
                }
            }
            ArrayList result = new ArrayList<>(fields.values());
            ((ResultSink) callback.sink).publish(result);
        }
        Collection usedFields = ((AccountSource) view).getAccounts();
        for (ProfileDocument field : (Collection<ProfileDocument>) (usedFields == null ? Collections.emptyList() : usedFields)) {
            if (field.optional) {
                continue;
            }
            String code = field.code;
            PendingItem usedItem = (PendingItem) ((OutboxManager) animator).repository.entries.get(code);
            // With isOptionalNeeded set, a required document passes if it has a pending entry
            // whose document is optional, or whose non-empty pattern passes the entry's own check.
            // Without it, the entry's default content must be non-null and pass that check.
            if (usedItem != null && (!isOptionalNeeded || usedItem.document.optional || !CollectionUtils.isNullOrEmpty(usedItem.pattern) && usedItem.check(usedItem.pattern))) {
                if (isOptionalNeeded) {
                    continue;
                }
                String defaultValue = usedItem.document.content;
                if (defaultValue != null && usedItem.check(defaultValue)) {
                    continue;
                }
            }
            // The first failing required document ends the check with false. A null or empty
            // account list, or one with only optional documents, gives true.
            return false;
        }
        return true;
    }
}

/*
 * Runs one of many small side effects chosen by an integer type code, casting an untyped target
 * and payload to the classes that case expects; a mismatch throws ClassCastException when run. The
 * cases refill or merge a pending-item store, save device identifiers, register up to five saved
 * places, normalize a phone number, count down shared tasks, cancel a throttle permit, and
 * maintain several messaging caches keyed by owner id. Others check for cancelled notifications
 * and release disposables. Any type not listed disposes the target and then runs the payload as an
 * Action.
 */
package analytics;

import app.core.io.Entity;

import app.client.ClientHolder;

import app.messages.UpdateWallet;

import app.support.IntKey;
import app.support.SharedPreferencesStore;

import android.content.Context;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.payment2.UpdateBrandMerchantRequest;

import app.payment3.EntityId;
import app.payment3.ProfileDocument;

import contact.CodeRequest;
import app.presentation.CallbackConsumer;
import ratelimit.PermitRecord;
import messaging.store.ChatEntryPredicate;
import messaging.store.ContactCache;
import messaging.store.DraftCache;
import messaging.store.EntryCache;
import messaging.store.GroupCache;
import messaging.store.InvitationCache;
import messaging.store.MessageStore;
import messaging.store.PendingMessages;
import messaging.store.ReadStateCache;
import messaging.store.ReceiptCache;
import messaging.store.StateUpdater;
import app.util3.WrappedValue;
import app.payment.card.CardData;
import app.payment.GatewayRegistry;
import app.payment.MerchantRef;
import app.taxi.order.OrderDetails;
import app.places.PlaceResults;
import app.payment.sepa.SepaAccountItem;
import session.TaggedEntry;
import app.wrapper.ValueHolder;
import app.wrapper2.ObjectWrapper;
import app.navigation.ControllerRegistry;
import app.dialog.PendingTask;
import app.compare.ArgsCombiner;
import app.feed.PrefixFilter;
import app.instrument.AddressLineFormatter;
import app.trip.OrderMappingFunction;
import app.icons.IconResolver;
import executors.ExecutorHolder;
import app.profile2.ChannelInfo;
import app.profile2.PendingItem;
import app.navigation.NavigationInfo;
import app.checkout.Navigator;
import app.addressing.AddressRequest;
import app.places.PlaceEntry;
import app.permissions.PermissionRequester;
import app.config.ConfigHolder;
import app.reset.TaskScheduler;
import app.text.TextFormatter;
import app.sync.OrderPlaceHandler;
import app.sync.PreferenceStore;
import app.util.StringUtils;
import app.rx.single.ThrottleQueue;
import app.util4.CollectionUtils;

public final class DispatchingAction implements Action {

    public final int type;

    public final Object target;

    public final Object payload;

    public DispatchingAction(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() throws Throwable {
        switch (this.type) {
            // Replaces the whole store with the given list, keyed by document code.
            case 0 -> {
                EntryStore entryStore = (EntryStore) this.target;
                LinkedHashMap entries =
                        entryStore.entries;
                entries.clear();

                List<ProfileDocument> items = (List<ProfileDocument>) this.payload;
                for (ProfileDocument item : items) {
                    // Insertion order follows the list; for a duplicate code the later item's
                    // value wins but keeps the first one's position. Nothing is published here,
                    // unlike case 1.
                    entries.put(item.code, new PendingItem(item));
                }
            }
            case 1 -> {
                EntryStore entryStore = (EntryStore) this.target;
                LinkedHashMap entry = entryStore.entries;

                PendingItem item = (PendingItem) this.payload;
                var key = item.document.code;
                PendingItem current = (PendingItem) entry.get(key);
                // Merging keeps the existing object and only copies the pattern and resets the two
                // flags, so the incoming item is discarded; an unknown code is added at the end.
                if (current != null) {
                    current.pattern = item.pattern;
                    current.valid = true;
                    current.wrongValue = false;
                } else {
                    entry.put(key, item);
                }
                // Subscribers receive the live entries map itself after the merge.
                entryStore.publish();
            }
            case 2 -> {
                AnalyticsHolder h = (AnalyticsHolder) this.target;

                ChannelInfo info = (ChannelInfo) this.payload;

                // The installation id is written first, so if reading it throws, none of the five
                // values are stored; each write replaces any earlier value under its tag.
                PreferenceStore p = h.preferences;
                // Throws NullPointerException if installationId is null; the other fields are
                // passed through as they are.
                // ChannelInfo's fields: document is the installation id, name the AppsFlyer id,
                // description the advertising id (OptionalMapper 2), address the OS version,
                // label the Firebase app instance id (OptionalMapper 1).
                p.putString("INSTALLATION_ID_TAG", info.document.toString());
                p.putString("APPSFLYER_DEVICE_ID_TAG", info.name);
                p.putString("ADVERTISING_ID_TAG", info.description);
                p.putString("OS_VERSION_TAG", info.address);
                p.putString("FIREBASE_APP_INSTANCE_ID_TAG", info.label);
            }
            case 3 -> {
                ExecutorHolder l = ((ExecutorHolder) this.target);
                IconResolver iconResolver = (IconResolver) l.iconResolver;
                // The launcher icon is resolved once and shared by every registration in the loop.
                IntKey icon = iconResolver.resolveIcon("IC_LAUNCHER");
                ClientHolder clientHolder = (ClientHolder) l.clientHolder;
                PermissionRequester permissionRequester = (PermissionRequester) clientHolder.permissions;
                // Existing requests that pass PrefixFilter are handed to the callback before any
                // new place is registered below, since forEach completes first.
                permissionRequester.getRequests().stream()
                        .filter(new PrefixFilter())
                        .forEach(new CallbackConsumer(clientHolder, 29));

                var entries = (List<PlaceEntry>) this.payload;
                // The sorted order decides which five places get slots and their ranks.
                entries = (List<PlaceEntry>) CollectionUtils.sortedCopy(entries);
                int r = 0;
                for (PlaceEntry it : entries) {
                    // At most five entries are registered; r counts only those actually requested,
                    // so recent (unsaved) places or ones with an empty address don't use up a slot.
                    if (r == 5) {
                        break;
                    }
                    if (it.recent) {
                        continue;
                    }

                    String place = ((AddressLineFormatter) l.addressFormatter).formatAddressLine(new AddressRequest(it.customFavouriteType, it.waypoint));
                    if (CollectionUtils.isNotEmpty(place)) {

                        // A tap on the registered entry carries the navigation type and the saved
                        // place id as a string.
                        HashMap<String, String> linkedPlace =
                                new HashMap<String, String>();
                        linkedPlace.put(
                                "NAVIGATION_INFO_TYPE",
                                "ORDER_TO_SAVED_PLACE_TYPE");
                        linkedPlace.put(
                                "ORDER_TO_SAVED_PLACE_ID_KEY",
                                String.valueOf(it.id));
                        NavigationInfo navigationInfo = new NavigationInfo(linkedPlace);

                        // The id is derived from the place id, e.g. place 42 gives
                        // "PREFIX_SAVED_PLACE_42"; r doubles as the rank, 0 to 4.
                        permissionRequester.requestPermission(
                                StringUtils.concat(
                                        "PREFIX_SAVED_PLACE_",
                                        String.valueOf(it.id)),
                                place,
                                place,
                                icon,
                                r++,
                                navigationInfo);
                    }
                }
            }
            case 4 -> {
                CodeRequest codeRequest = (CodeRequest) this.target;

                // The input is trimmed before being combined with the selected country's dial
                // code; a null payload throws on trim.
                String phone = CollectionUtils.normalizePhone(
                        codeRequest.country.getDialCode(), ((String) this.payload).trim());
                codeRequest.consumer.accept("phone", phone);
            }
            case 5 -> {
                PendingTask task = (PendingTask) this.target;
                // Several completions share one counter; only the call that brings it to exactly 0
                // removes the task's config, so later calls go negative and do nothing.
                var count = ((AtomicInteger) this.payload).decrementAndGet();
                if (count == 0) {
                    var session = task.session;
                    session.tasks.remove(task.config);
                }
            }
            case 6 -> {
                ThrottleQueue throttleQueue = (ThrottleQueue) this.target;
                PermitRecord token = (PermitRecord) this.payload;

                // The flag is set under the queue's lock so the drain, which runs after the lock
                // is released, sees the permit as cancelled.
                synchronized (throttleQueue.lock) {
                    token.cancelled = true;
                }
                throttleQueue.drainQueue();
            }
            case 7 -> {
                ControllerRegistry holder = (ControllerRegistry) this.target;
                var controller = (Navigator) this.payload;
                holder.controllers.remove(controller);
            }
            case 8 -> {
                OrderPlaceHandler holder = (OrderPlaceHandler) this.target;
                holder.navigationInfo = (NavigationInfo) this.payload;
            }
            case 9 -> {
                EntryCache cache = (EntryCache) this.target;
                // Each entry is passed to StateUpdater mode 0 with this cache and the given id.
                cache.entries.forEach(new StateUpdater(0, cache, (EntityId) this.payload));
            }
            case 10 -> {
                EntryCache cache = (EntryCache) this.target;
                Entity voterInfo = (PlaceResults) this.payload;
                // Entries are keyed by the owner id of their CardData value; a later entry for the
                // same owner replaces the earlier one, and a value of any other type throws.
                cache.entries.put(((CardData) voterInfo.value).ownerId, voterInfo);
            }
            case 11 -> {
                MessageStore store = (MessageStore) this.target;
                var r = (GatewayRegistry) this.payload;
                // Keyed by merchant; case 12 later moves the session out of this map.
                store.sessionsByKey.put(r.merchant, r);
            }
            case 12 -> {
                MessageStore store = (MessageStore) this.target;
                var session = (UpdateBrandMerchantRequest) this.payload;
                store.sessionsByOwner.put(session.merchantId, session);
                // The same id leaves the by-key map, so the session sits only in the by-owner map.
                store.sessionsByKey.remove(session.merchantId);

                Collection snapshot = store.sessionsByOwner.values();
                // Emitted after both maps change, so subscribers see the final state.
                store.changes.onNext(snapshot);
            }
            case 13 -> {
                MessageStore store = (MessageStore) this.target;
                var id = (EntityId) this.payload;
                // The change is emitted even when the id was in neither map.
                store.sessionsByOwner.remove(id);
                store.sessionsByKey.remove(id);

                Collection snapshot = store.sessionsByOwner.values();
                store.changes.onNext(snapshot);
            }
            case 14 -> {
                PendingMessages pending = (PendingMessages) this.target;
                // Removes every pending entry that ChatEntryPredicate mode 0 matches for this id.
                ChatEntryPredicate predicate = new ChatEntryPredicate((EntityId) this.payload, 0);
                pending.pending.entrySet().removeIf(predicate);
            }
            case 15 -> {
                PendingMessages pending = (PendingMessages) this.target;
                Entity placeResults = (ValueHolder) this.payload;
                // Same owner-id keying as case 10: one pending entry per owner, the newest
                // winning.
                pending.pending.put(((CardData) placeResults.value).ownerId, placeResults);
            }
            case 16 -> {
                ContactCache cache = (ContactCache) this.target;
                Entity result = (TaggedEntry) this.payload;
                cache.contacts.put(((CardData) result.value).ownerId, result);
            }
            case 17 -> {
                ContactCache cache = (ContactCache) this.target;
                ChatEntryPredicate predicate = new ChatEntryPredicate((EntityId) this.payload, 1);
                // Cases 14, 17, 19, 21 and 23 share this pattern, each with its own predicate mode
                // 0 to 4.
                cache.contacts.entrySet().removeIf(predicate);
            }
            case 18 -> {
                GroupCache cache = (GroupCache) this.target;
                Entity ticket = (OrderDetails) this.payload;
                cache.groups.put(((CardData) ticket.value).ownerId, ticket);
            }
            case 19 -> {
                GroupCache cache = (GroupCache) this.target;
                ChatEntryPredicate groupFilter = new ChatEntryPredicate((EntityId) this.payload, 2);
                cache.groups.entrySet().removeIf(groupFilter);
            }
            case 20 -> {
                InvitationCache cache = (InvitationCache) this.target;
                Entity invitationEntry = (ObjectWrapper) this.payload;
                cache.invitations.put(((CardData) invitationEntry.value).ownerId, invitationEntry);
            }
            case 21 -> {
                InvitationCache cache = (InvitationCache) this.target;
                ChatEntryPredicate predicate = new ChatEntryPredicate((EntityId) this.payload, 3);
                cache.invitations.entrySet().removeIf(predicate);
            }
            case 22 -> {
                ReceiptCache cache = (ReceiptCache) this.target;
                // Receipts are grouped per owner in a map created on first use by
                // OrderMappingFunction(20), then keyed by item id, so the same id replaces its
                // receipt.
                Entity rootEntry = (SepaAccountItem) this.payload;
                ((Map) cache.receipts.computeIfAbsent(((CardData) rootEntry.value).ownerId,
                        new OrderMappingFunction(20)))
                        .put(((CardData) rootEntry.value).id, rootEntry);
            }
            case 23 -> {
                ReceiptCache cache = (ReceiptCache) this.target;
                ChatEntryPredicate predicate = new ChatEntryPredicate((EntityId) this.payload, 4);
                cache.receipts.entrySet().removeIf(predicate);
            }
            case 24 -> {
                ReadStateCache cache = (ReadStateCache) this.target;
                UpdateWallet data = (UpdateWallet) this.payload;

                EntityId key = data.walletId;
                String billing = data.merchantName;
                ArrayList balance = data.balance;
                {
                    MerchantRef existing = (MerchantRef) cache.entries.get(key);

                    // A new ref takes the merchant id and balance from the update; an existing ref
                    // keeps its merchant id and only has its token and items replaced, with a null
                    // balance becoming an empty list.
                    if (existing == null) {
                        existing = new MerchantRef(key, data.merchantId, billing, balance);
                        cache.entries.put(key, existing);
                    } else {
                        existing.token = billing;
                        existing.items =
                                balance == null ?
                                        Collections.emptyList() : balance;
                    }
                }
                // All refs are emitted after every update, whether it created or changed one.
                cache.updates.onNext(cache.entries.values());
            }
            case 25 -> {
                DraftCache cache = (DraftCache) this.target;
                cache.drafts.forEach(new StateUpdater(1, cache, (EntityId) this.payload));
            }
            case 26 -> {
                DraftCache cache = (DraftCache) this.target;
                Entity update = (WrappedValue) this.payload;
                cache.drafts.put(((CardData) update.value).ownerId, update);
            }
            case 27 -> {
                Context context = (Context) this.target;
                final String clearedNotificationsKey = "cleared_notifications";

                // Reads the saved map of cleared notification ids to the times they were cleared.
                Map deletedNotifications = ConfigHolder.readMap(
                        new SharedPreferencesStore(context),
                        clearedNotificationsKey,
                        new ArgsCombiner(25));

                Long clearTime = (Long) deletedNotifications.get((String) this.payload);
                if (clearTime != null) {
                    // Elapsed time is reported in whole seconds, e.g. cleared 90,500 ms ago gives
                    // "90 seconds"; an id never cleared passes silently.
                    long timeFromCancel = System.currentTimeMillis() - clearTime.longValue();

                    throw new RuntimeException(TextFormatter.formatElapsed(
                            new StringBuilder("Received already cancelled notification. It was canceled "),
                            timeFromCancel / 1000L,
                            " seconds ago"));
                }
            }
            case 28 -> {
                TaskScheduler taskScheduler = (TaskScheduler) this.target;
                AtomicReference<Disposable> localDisposable = (AtomicReference<Disposable>) this.payload;
                Disposable disposable = EmptyDisposable.INSTANCE;
                // Swapping in EmptyDisposable marks the slot as finished, so a second run gets the
                // marker back and does nothing.
                Disposable d = localDisposable.getAndSet(disposable);

                if (d != null && d != disposable) {
                    // The previous disposable is only removed from the scheduler's set, not
                    // disposed here.
                    taskScheduler.disposables.remove(d);
                }
            }
            default -> {
                Disposable disposable = (Disposable) this.target;
                // Dispose runs first; if it throws, the delegate action never runs.
                disposable.dispose();

                Action delegate = (Action) this.payload;
                delegate.run();
            }
        }
    }
}

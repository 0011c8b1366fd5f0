/*
 * A multi-purpose Function dispatched on kind. Small kinds read a field, copy an object or ignore
 * their input and create a fresh empty container or subject. Kinds 12 to 17 form three
 * parse/serialise pairs between JSON strings and maps keyed by order id: chat messages per order,
 * external-time lookups per order, and one time per order. Parse kinds return a map, possibly
 * empty or partly filled; serialise kinds return null for an empty map or on a JSON error. Kind 28
 * builds a DnsEndpoint, and the default kind takes a text field widget from a checkout view. Kind
 * 1 is the collector finisher used by OrderItemsFunction and OrderTotals.
 */
package app.trip;

import app.widget.TextFieldWidget;
import app.widget.TextViewWidget;

import app.messages.ExtendedTariff;

import app.doh.ByteMatrixKey;
import app.screen.ScreenSupplier;
import app.data.ItemGroup;
import app.payment3.EntityId;
import app.payment3.TimePuid;
import app.payment.model.PaymentOperation;
import app.dispatch4.CacheKey;
import app.dispatch5.ParsedRecord;
import app.delivery.RewardType;
import app.checkout2.CheckoutView;
import app.format2.DnsEndpoint;
import app.format2.ChatMessage;
import app.format2.Formatter;
import app.json.JsonArrayReader;
import app.json.JsonMapWriter;
import app.json.JsonParseException;
import app.logging.Logger;
import app.selection.PaymentOption;
import aboutwallet.AboutWalletHost;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import richtext.Span;
import richtext.TextAttribute;
import logging.LoggerHolder;

import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class OrderMappingFunction implements Function {
    /**
     * Fixed at construction and chooses the branch in apply; any value without its own case falls
     * to the default branch.
     */
    public final int kind;

    public OrderMappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Function andThen(Function after) {
        return switch (kind) {
            default -> Function.super.andThen(after);
        };
    }

    @Override
    public Object apply(Object t) {
        return switch (kind) {
            case 0 -> ((ExtendedTariff) t).tariffId;
            // Returns a read-only view, so a caller adding to or removing from a collected list
            // gets UnsupportedOperationException.
            case 1 -> Collections.unmodifiableList((List) t);
            case 2 -> {
                ByteMatrixKey it = (ByteMatrixKey) t;
                // Replaces the key's digest in place with the transformed array and also yields
                // that new array as the result.
                yield it.digest = (byte[]) CollectionUtils.transform(it.digest, new ScreenSupplier(it, 25));
            }
            case 3 -> {
                ItemGroup it = (ItemGroup) t;
                // Same in-place pattern as kind 2, applied to the group's payload with supplier
                // kind 27.
                yield it.payload = (byte[]) CollectionUtils.transform(it.payload, new ScreenSupplier(it, 27));
            }
            // A null input fails with NullPointerException, since toString is called on the cast
            // value.
            case 4 -> ((Integer) t).toString();
            case 5 -> ((String) ((Map.Entry) t).getValue());
            case 6 -> ((Span) t).text;
            case 7 -> ((TextAttribute) t).copy();
            // Ignores its input and returns a new empty map on each call, so callers never share
            // one instance.
            case 8 -> new HashMap<>();
            // Each call creates a new subject, so subscribers immediately receive FALSE until
            // another value is emitted.
            case 9 -> BehaviorSubject.createDefault(Boolean.FALSE);
            case 10 -> new HashMap<>();
            // Each call creates a new subject; subscribers receive only the items emitted after
            // they subscribe.
            case 11 -> PublishSubject.create();
            case 12 -> {
                String it = (String) t;
                Logger LOG = LoggerHolder.LOG;
                HashMap<EntityId, HashMap<Long, ChatMessage>> map = new HashMap<>();
                // A null string yields an empty map, not null.
                if (it != null) {
                    // A JsonParseException stops parsing, but orders read before the failure stay
                    // in the map, so a partial map is returned.
                    try {
                        JsonArrayReader orders = new JsonArrayReader(it);
                        // Expects a top-level array of objects, each with "order_id" and a
                        // "messages" array of objects carrying time, text, recipient and status.
                        for (int i = 0; i < orders.values.size(); i++) {
                            JsonMapWriter item = orders.getObject(i);
                            EntityId orderId = EntityId.parse(item.getString("order_id"));
                            JsonArrayReader messages = item.getArray("messages");
                            HashMap<Long, ChatMessage> inner = new HashMap<>();
                            for (int k = 0; k < messages.values.size(); k++) {
                                JsonMapWriter msgItem = messages.getObject(k);
                                Long host = msgItem.getLong("time");
                                String recipient = msgItem.getString("text");
                                EntityId getter = EntityId.parse(msgItem.getString("recipient"));
                                // Status text becomes an int code; case 13 writes codes 1, 2 and 3
                                // back as SUCCESS, FAILURE and SENDING.
                                int builder = Formatter.parseStatus(msgItem.getString("status"));
                                // Messages are keyed by their time, so two messages of one order
                                // with the same time keep only the later one.
                                inner.put(host, new ChatMessage(host, recipient, orderId, getter, builder));
                            }
                            // A repeated order_id replaces the messages of the earlier entry with
                            // the same id.
                            map.put(orderId, inner);
                        }
                    } catch (JsonParseException e) {
                        LoggerHolder.LOG.error(e);
                    }
                }
                yield map;
            }
            case 13 -> {
                Map<EntityId, Map<Long, ChatMessage>> it = (Map) t;
                Logger LOG = LoggerHolder.LOG;
                // An empty map serialises to null rather than to an empty JSON array.
                if (!it.isEmpty()) {
                    try {
                        JsonArrayReader orders = new JsonArrayReader();
                        for (Map.Entry<EntityId, Map<Long, ChatMessage>> item : it.entrySet()) {
                            JsonArrayReader messages = new JsonArrayReader();
                            for (ChatMessage message : item.getValue().values()) {
                                JsonMapWriter inner = new JsonMapWriter();
                                // Each message's time is read with timestamp(2), while parsing
                                // stores the raw "time" value.
                                inner.put(message.timestamp(2), "time");
                                // Keys match those case 12 reads, so the output of this branch can
                                // be parsed back by case 12.
                                inner.put(message.host, "text");
                                inner.put(message.secondary, "recipient");
                                int statusCode = message.attempts;
                                String status;
                                if (statusCode == 1) {
                                    status = "SUCCESS";
                                } else if (statusCode == 2) {
                                    status = "FAILURE";
                                } else if (statusCode == 3) {
                                    status = "SENDING";
                                } else {
                                    // A status code other than 1 to 3 throws NullPointerException,
                                    // which the JsonParseException handler does not catch, so it
                                    // leaves apply.
                                    throw new NullPointerException();
                                }
                                inner.put(status, "status");
                                messages.add(inner);
                            }
                            JsonMapWriter builder = new JsonMapWriter();
                            builder.put(item.getKey(), "order_id");
                            builder.put(messages, "messages");
                            orders.add(builder);
                        }
                        // Only reached when every order was written; after a JsonParseException
                        // control falls through to the null result.
                        yield orders.toString();
                    } catch (JsonParseException e) {
                        // The error is both printed to standard error and logged before null is
                        // returned.
                        e.printStackTrace();
                        LoggerHolder.LOG.error(e);
                    }
                }
                yield null;
            }
            case 14 -> {
                String it = (String) t;
                Logger LOG = LoggerHolder.LOG;
                // Parses the inverse of case 15: the per-order "time" array holds objects with
                // time_external, message_id and time.
                HashMap<EntityId, HashMap<TimePuid, Long>> map = new HashMap<>();
                if (it != null) {
                    try {
                        JsonArrayReader orders = new JsonArrayReader(it);
                        for (int i = 0; i < orders.values.size(); i++) {
                            JsonMapWriter item = orders.getObject(i);
                            EntityId orderId = EntityId.parse(item.getString("order_id"));
                            JsonArrayReader messages = item.getArray("time");
                            HashMap<TimePuid, Long> inner = new HashMap<>();
                            for (int k = 0; k < messages.values.size(); k++) {
                                JsonMapWriter msgItem = messages.getObject(k);
                                Long host = msgItem.getLong("time_external");
                                EntityId provider = EntityId.parse(msgItem.getString("message_id"));
                                // The inner key pairs time_external with message_id, and the value
                                // is the "time" field; for example
                                // {"order_id":A,"time":[{"time_external":100,"message_id":M,"time":250}]}
                                // gives A mapped to {(100, M) to 250}.
                                TimePuid puid = new TimePuid();
                                puid.time = host;
                                puid.unique = provider;
                                inner.put(puid, msgItem.getLong("time"));
                            }
                            // As in case 12, a repeated order_id replaces the earlier entry, and a
                            // parse error leaves a partial map.
                            map.put(orderId, inner);
                        }
                    } catch (JsonParseException e) {
                        LoggerHolder.LOG.error(e);
                    }
                }
                yield map;
            }
            case 15 -> {
                Map<EntityId, Map<TimePuid, Long>> it = (Map) t;
                Logger LOG = LoggerHolder.LOG;
                try {
                    // The emptiness check sits inside the try, so both an empty map and a JSON
                    // error end at the null result below.
                    if (!it.isEmpty()) {
                        JsonArrayReader orders = new JsonArrayReader();
                        for (Map.Entry<EntityId, Map<TimePuid, Long>> item : it.entrySet()) {
                            JsonArrayReader messages = new JsonArrayReader();
                            for (Map.Entry<TimePuid, Long> msgItem : item.getValue().entrySet()) {
                                JsonMapWriter inner = new JsonMapWriter();
                                TimePuid key = msgItem.getKey();
                                // Writes the same three keys case 14 reads, nested under "time"
                                // per order, so the two cases round-trip.
                                inner.put(key.unique, "message_id");
                                inner.put(key.time, "time_external");
                                inner.put(msgItem.getValue(), "time");
                                messages.add(inner);
                            }
                            JsonMapWriter builder = new JsonMapWriter();
                            builder.put(item.getKey(), "order_id");
                            builder.put(messages, "time");
                            orders.add(builder);
                        }
                        yield orders.toString();
                    }
                } catch (JsonParseException e) {
                    LoggerHolder.LOG.error(e);
                }
                yield null;
            }
            case 16 -> {
                String it = (String) t;
                Logger LOG = LoggerHolder.LOG;
                // Flat format: an array of {"order_id", "time"} objects; for example
                // [{"order_id":A,"time":5}] gives {A to 5}.
                HashMap<EntityId, Long> map = new HashMap<>();
                if (it != null) {
                    try {
                        JsonArrayReader orders = new JsonArrayReader(it);
                        for (int i = 0; i < orders.values.size(); i++) {
                            JsonMapWriter item = orders.getObject(i);
                            // A repeated order_id keeps the last time read.
                            map.put(EntityId.parse(item.getString("order_id")), item.getLong("time"));
                        }
                    } catch (JsonParseException e) {
                        LoggerHolder.LOG.error(e);
                    }
                }
                yield map;
            }
            case 17 -> {
                Map<EntityId, Long> it = (Map) t;
                Logger LOG = LoggerHolder.LOG;
                try {
                    // Empty input and JSON errors both give null; otherwise one object per map
                    // entry is written in map iteration order.
                    if (!it.isEmpty()) {
                        JsonArrayReader orders = new JsonArrayReader();
                        for (Map.Entry<EntityId, Long> item : it.entrySet()) {
                            JsonMapWriter messages = new JsonMapWriter();
                            messages.put(item.getKey(), "order_id");
                            messages.put(item.getValue(), "time");
                            orders.add(messages);
                        }
                        yield orders.toString();
                    }
                } catch (JsonParseException e) {
                    LoggerHolder.LOG.error(e);
                }
                yield null;
            }
            // Input is ignored; each call returns a new empty set.
            case 18 -> new HashSet<>();
            case 19 -> {
                String it = (String) t;
                // The string input is ignored; each call returns a new empty copy-on-write list.
                yield new CopyOnWriteArrayList<>();
            }
            case 20 -> new HashMap<>();
            case 21 -> {
                Map.Entry<SortKey, List> entry = (Map.Entry) t;
                // Copies a map entry into a KeyValueEntry holding the same key and list.
                yield new KeyValueEntry(entry.getKey(), entry.getValue());
            }
            case 22 -> {
                SortKey it = (SortKey) t;
                // The key is ignored; each call returns a new empty linked list.
                yield new LinkedList<>();
            }
            case 23 -> ((PaymentOption) t).method;
            // Casts the entry's value, so an entry whose value is not a RewardType throws
            // ClassCastException.
            case 24 -> ((RewardType) ((KeyValueEntry) t).value);
            case 25 -> {
                AboutWalletHost it = (AboutWalletHost) t;
                // The host must be a CustomerAboutWalletActivity, or the cast throws
                // ClassCastException.
                yield (TextViewWidget) ((CustomerAboutWalletActivity) it).getLazyState();
            }
            case 26 -> ((PaymentOperation) t).order;
            case 27 -> {
                CacheKey it = (CacheKey) t;
                // Sorts in reverse natural order, so iteration gives the largest key first and
                // keys must be mutually Comparable; the input is ignored.
                Comparator<Object> comparator = Collections.reverseOrder();
                yield new TreeMap(comparator);
            }
            case 28 -> {
                ParsedRecord it = (ParsedRecord) t;
                byte[] fname = it.name;
                // The byte-array String constructor decodes with the platform default charset.
                String patronymic = new String(fname);
                byte[] host = it.rdata;
                // Dotted IPv4 notation from the first four unsigned bytes
                int i1 = host[0] & 0xFF;
                int i2 = host[1] & 0xFF;
                int i3 = host[2] & 0xFF;
                int i4 = host[3] & 0xFF;
                String address = i1 + "." + i2 + "." + i3 + "." + i4;
                // The endpoint pairs the record's TTL with the dotted address built above.
                yield new DnsEndpoint(it.ttl, address);
            }
            // The input must be a PassengerAddPromoActivity, or the cast throws
            // ClassCastException; its lazily provided first widget is returned as a text field.
            default -> ((TextFieldWidget) ((PassengerAddPromoActivity) (CheckoutView) t).getLazyFirst());
        };
    }

    @Override
    public final Function compose(Function before) {
        return switch (kind) {
            default -> Function.super.compose(before);
        };
    }
}

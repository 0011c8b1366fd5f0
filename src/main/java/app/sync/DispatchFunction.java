/*
 * Gathers many small, stateless callbacks behind one int, so the same object can act as an RxJava
 * mapping function, predicate or bi-predicate, a list-section visitor, or an executor provider,
 * with each method switching on the variant to pick its behaviour. The largest branches read
 * event-store transport contexts from SQLite and parse DNS answers into a DnsResult, either from a
 * raw binary message or from a JSON reply. Each method casts its input to the type its branch
 * expects, so a variant must only be used through the interface and with the input its branch was
 * written for.
 */
package app.sync;

import app.media.BatteryOptimizationCheck;

import app.widget.TextViewWidget;

import app.messages.SendOrderChatMessageResponse;

import app.presentation3.ConnectionImpl;

import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment2.ApiAddPaymentAccountInfoResponse;
import app.payment2.ApiAddPaymentAccountResponse;
import app.payment2.DeletePaymentAccountResponse;
import app.payment2.PaymentOrder;
import app.payment2.PaymentOrderStatus;

import app.payment3.Location2;

import app.ui.events.TransactionListAction;
import app.ui.events.CardsSwipeEvent;

import app.dispatch5.ParsedRecord;

import app.trip.OrderMappingFunction;

import app.format2.DnsEndpoint;
import app.format2.DnsResult;

import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;

import ui.rows.ChipRow;
import ui.rows.HeaderRow;
import ui.rows.RowModel;

import sectionlist.Diffable;
import sectionlist.ListGroup;
import sectionlist.SectionVisitor;

import places.PlacesComponent;

import app.profile2.PendingItem;

import app.executors.EmptyInstance;

import app.components.ExecutorRef;
import app.components.ResultHandler;

import app.eventstore.Dispatchable;

import javax.inject.Provider;
import app.providers.ProviderConsumer;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.TransportContext.Builder;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import app.cards.CardFormatter;

import app.ui2.CipherFormatter;

import app.filter.PredicateFactory;

import app.json.JsonArrayReader;
import app.json.JsonMapWriter;

import app.checks.ArgChecks;

import app.proto3.Message2;

import jalrinia.TimeConverter;

import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.components.ExecutorsRegistrar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class DispatchFunction implements Function, Predicate, BiPredicate, SectionVisitor, Dispatchable, ProviderConsumer, ResultHandler {
    /**
     * Selects the branch in apply(), test(Object) and provide(); visit() and test(Object, Object)
     * do not read it.
     */
    public final int variant;

    public DispatchFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public void accept(Provider provider) {
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                // Optional.of throws NullPointerException on null input, so this branch needs a
                // non-null location.
                return Optional.of((Location2) obj);
            case 3:
                return ((Optional) obj).map(new CipherFormatter(14));
            case 5:
                return new CardsSwipeEvent(TransactionListAction.LOAD_MORE, null);
            case 7:
                // Only contexts that own at least one event row are returned, and DISTINCT keeps
                // each context once even when it has many events.
                Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList contexts = new ArrayList();
                    // Columns are read by index: 1 is the backend name, 2 the priority and 3 the
                    // extras, while column 0 holds the id.
                    while (cursor.moveToNext()) {
                        Builder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text decoded with default flags; a null
                        // column gives null extras rather than a decode call.
                        builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                        contexts.add(builder.build());
                    }
                    return contexts;
                } finally {
                    // Closing in finally releases the cursor even when a row fails to decode.
                    cursor.close();
                }
            case 8:
                // ActionRunner uses this branch as its existence test: true when the query
                // returned at least one row, without reading any row.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            case 10:
                List list = (List) obj;
                // Collects into a new list and leaves the input list unchanged.
                return (List) list.stream().filter(new PredicateFactory(14)).collect(Collectors.toList());
            case 16:
                return TimeConverter.convert((Long) obj);
            case 17:
                // Optional.ofNullable turns a missing account-info list into an empty Optional
                // rather than a failure.
                return Optional.ofNullable(((ApiAddPaymentAccountInfoResponse) obj).addPaymentAccountInfos);
            case 18:
                return ((SendOrderChatMessageResponse) (Message2) obj).orderChatMessageId;
            case 19: {
                // Header: ID, flags, then big-endian question and answer counts
                byte[] message = (byte[]) obj;
                // The fixed header is 12 bytes, and anything shorter is rejected before any byte
                // is read.
                requireAvailable(message, 0, 12);
                byte idHigh = message[0];
                byte idLow = message[1];
                // QR is the top bit of byte 2, so 0x81 gives 1, which marks a response.
                byte qr = (byte) ((message[2] >> 7) & 1);
                byte flagsLow = message[3];
                // Bits 4 to 6 of byte 3 form the Z field and the low four bits the response code,
                // so 0x83 gives Z 0 and code 3.
                byte zBits = (byte) ((flagsLow >> 4) & 7);
                byte responseCode = (byte) (flagsLow & 15);
                // The counts are unsigned 16-bit big-endian values stored in a short, so anything
                // from 0x8000 up turns negative (bytes 0x80 0x00 give -32768) and the range check
                // below rejects it.
                short questionCount = (short) (((message[4] & 0xFF) << 8) | (message[5] & 0xFF));
                short answerCount = (short) ((message[7] & 0xFF) | ((message[6] & 0xFF) << 8));
                byte authorityCountHigh = message[8];
                byte authorityCountLow = message[9];
                byte additionalCountHigh = message[10];
                byte additionalCountLow = message[11];
                if (qr != 1) {
                    throw new IllegalStateException("QR param != 1 in response, invalid.");
                }
                if (zBits != 0) {
                    throw new IllegalStateException("Z param should always be 0 in response, invalid.");
                }
                if (questionCount < 0 || answerCount < 0) {
                    throw new IllegalStateException("Record count out of range in response, invalid.");
                }
                // The questions are walked only to move the offset past them to the first answer.
                BatteryOptimizationCheck[] questions = new BatteryOptimizationCheck[questionCount];
                int offset = 12;
                for (short questionIndex = 0; questionIndex < questionCount; questionIndex = (short) (questionIndex + 1)) {
                    requireAvailable(message, offset, 1);
                    // readKeyValue returns the name bytes as its key and, as its value, how many
                    // bytes the name took from offset; that count locates the fields after the
                    // name.
                    KeyValueEntry nameEntry = ArgChecks.readKeyValue(offset, message);
                    byte[] name = (byte[]) nameEntry.key;
                    int fieldOffset = ((Integer) nameEntry.value).intValue() + offset;
                    // Each question has four fixed bytes after its name, so the next question
                    // starts at fieldOffset + 4.
                    requireAvailable(message, fieldOffset, 4);
                    byte typeHigh = message[fieldOffset];
                    byte typeLow = message[fieldOffset + 1];
                    byte classHigh = message[fieldOffset + 2];
                    byte classLow = message[fieldOffset + 3];
                    offset = fieldOffset + 4;
                    questions[questionIndex] = new BatteryOptimizationCheck(19);
                }
                ParsedRecord[] answers = new ParsedRecord[answerCount];
                short answerIndex = 0;
                while (answerIndex < answerCount) {
                    requireAvailable(message, offset, 1);
                    KeyValueEntry nameEntry = ArgChecks.readKeyValue(offset, message);
                    byte[] name = (byte[]) nameEntry.key;
                    int fieldOffset = ((Integer) nameEntry.value).intValue() + offset;
                    // An answer has ten fixed bytes after its name: type (2), class (2), TTL (4)
                    // and data length (2).
                    requireAvailable(message, fieldOffset, 10);
                    short type = (short) (((message[fieldOffset] & 0xFF) << 8) | (message[fieldOffset + 1] & 0xFF));
                    byte classHigh = message[fieldOffset + 2];
                    byte classLow = message[fieldOffset + 3];
                    // Big-endian 32-bit TTL, with each byte masked by 0xFF to stop sign extension,
                    // so 0x00 0x00 0x0E 0x10 gives 3600.
                    int ttl = ((message[fieldOffset + 4] & 0xFF) << 24) | ((message[fieldOffset + 5] & 0xFF) << 16) | ((message[fieldOffset + 6] & 0xFF) << 8) | (message[fieldOffset + 7] & 0xFF);
                    int dataLength = ((message[fieldOffset + 8] & 0xFF) << 8) | (message[fieldOffset + 9] & 0xFF);
                    int dataOffset = fieldOffset + 10;
                    // The data length comes from the message itself, so it is checked against the
                    // bytes left before the copy.
                    requireAvailable(message, dataOffset, dataLength);
                    byte[] data = new byte[dataLength];
                    System.arraycopy(message, dataOffset, data, 0, dataLength);
                    answers[answerIndex] = new ParsedRecord(name, type, ttl, data);
                    answerIndex = (short) (answerIndex + 1);
                    // The next answer starts right after this one's data.
                    offset = dataOffset + dataLength;
                }
                List endpoints = (List) Arrays.stream(answers).filter(new PredicateFactory(17)).map(new OrderMappingFunction(28))
                        .collect(Collectors.toList());
                // With no endpoint left, the result gets null in place of the CardFormatter
                // wrapper.
                return new DnsResult(ArgChecks.toUnsigned(responseCode), CollectionUtils.isEmpty(endpoints) ? null : new CardFormatter(endpoints, 26));
            }
            case 20: {
                JsonMapWriter jsonMapWriter = new JsonMapWriter((String) obj);
                int status = ArgChecks.toUnsigned(jsonMapWriter.getInt("Status"));
                JsonArrayReader answers = jsonMapWriter.getArray("Answer");
                LinkedList endpoints = new LinkedList();
                // A reply without an Answer array leaves the list empty, which yields a result
                // carrying only the status.
                if (answers != null) {
                    for (int i = 0; i < answers.items.size(); i++) {
                        JsonMapWriter answer = answers.get(i);
                        // Only answers whose type field is 1 are kept; the others are skipped
                        // without error.
                        if (answer.getInt("type") == 1) {
                            String name = answer.getString("name", "");
                            String data = answer.getString("data", "");
                            // Both name and data must be present and non-empty; an absent key
                            // falls back to the empty default, which emptyToNull turns into null.
                            if (CollectionUtils.emptyToNull(name) != null && CollectionUtils.emptyToNull(data) != null) {
                                // TTL stays -1 when reading it throws, so a bad TTL does not drop
                                // the answer.
                                int ttl = -1;
                                try {
                                    ttl = answer.getInt("TTL");
                                } catch (Exception e) {
                                }
                                // The name is checked, but only the TTL and data go into the
                                // endpoint.
                                endpoints.add(new DnsEndpoint(ttl, data));
                            }
                        }
                    }
                }
                return new DnsResult(status, CollectionUtils.isEmpty(endpoints) ? null : new CardFormatter(endpoints, 26));
            }
            // Variants 21 to 25 and 27 all unwrap the added payment account from the same response
            // type.
            case 21:
                return ((ApiAddPaymentAccountResponse) obj).paymentAccount;
            case 22:
                return ((ApiAddPaymentAccountResponse) obj).paymentAccount;
            case 23:
                return ((ApiAddPaymentAccountResponse) obj).paymentAccount;
            case 24:
                return ((ApiAddPaymentAccountResponse) obj).paymentAccount;
            case 25:
                return ((ApiAddPaymentAccountResponse) obj).paymentAccount;
            case 26:
                return ((DeletePaymentAccountResponse) obj).result;
            case 27:
                return ((ApiAddPaymentAccountResponse) obj).paymentAccount;
            // Every variant not listed above falls through to here and expects a top-up order
            // update message.
            default:
                return ((ApiUpdateTopUpPaymentOrderMessage) obj).paymentOrder;
        }
    }

    /**
     * The bound is written as offset > length - len rather than offset + len > length, so a large
     * len cannot overflow. For example, a 12-byte array with offset 10 and length 4 fails because
     * 10 > 8, and negative offsets or lengths fail outright.
     */
    private static void requireAvailable(byte[] bArr, int offset, int length) {
        if (offset < 0 || length < 0 || offset > bArr.length - length) {
            throw new IllegalStateException("Truncated response, invalid.");
        }
    }

    @Override
    public void visit(Diffable diffable, ListGroup listGroup) {
        // The casts require a header row paired with a connection row model.
        HeaderRow headerRow = (HeaderRow) diffable;
        TextViewWidget textViewWidget = ((ConnectionImpl) (RowModel) listGroup).getTitleView();
        String title = headerRow.title;
        // getClass() makes a null title view fail here with NullPointerException before showText
        // runs.
        textViewWidget.getClass();
        textViewWidget.showText(title);
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        ChipRow chipRow = (ChipRow) obj;
        ChipRow chipRow2 = (ChipRow) obj2;
        // Two chip rows count as the same item when their type fields are identical by ==,
        // whatever the variant.
        return chipRow.type == chipRow2.type;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.variant) {
            case 1:
                // Variants 1 and 2 are the filters OutboxManager.retryPending chains: the item is
                // not marked wrong, and its pattern still differs from the saved content.
                return !((PendingItem) obj).wrongValue;
            case 2: {
                PendingItem pendingItem = (PendingItem) obj;
                // Objects.equals treats two nulls as equal, so an item whose pattern and content
                // are both null is filtered out.
                return !Objects.equals(pendingItem.pattern, pendingItem.document.content);
            }
            case 15: {
                PendingItem pendingItem = (PendingItem) obj;
                return pendingItem.check(pendingItem.pattern);
            }
            // Every other variant tests a PaymentOrder and passes it only once it is in neither
            // processing state.
            default:
                PaymentOrderStatus paymentOrderStatus = ((PaymentOrder) obj).paymentOrderStatus;
                return paymentOrderStatus != PaymentOrderStatus.PROCESSING_3DS && paymentOrderStatus != PaymentOrderStatus.PROCESSING;
        }
    }

    @Override
    public Object provide(PlacesComponent placesComponent) {
        // Variants 11, 12 and 13 each return a different registered scheduled executor; any other
        // variant returns EmptyInstance.INSTANCE.
        switch (this.variant) {
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 12:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 13:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                ExecutorRef executorRef = ExecutorsRegistrar.a;
                return EmptyInstance.INSTANCE;
            }
        }
    }
}

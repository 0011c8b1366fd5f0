/*
 * Bundles many small callbacks into one class: the int kind fixed at construction picks the branch
 * each implemented method runs, and a kind a method does not list falls to that method's default
 * branch. The one-argument apply filters and trims place lists, unwraps responses and items, and
 * checks card availability. The two-argument test compares lists or location pairs, and the
 * one-argument test classifies throwables by send error code or unwraps booleans. The two-argument
 * apply builds events and key-value entries or gates lists, while visit and bind copy item values
 * into view holders. Kind is the only state, and inputs are cast without checks, so a wrong input
 * type fails with ClassCastException.
 */
package app.filter;

import app.dispatch3.OnImageAvailableListener;
import app.dispatch3.ImageReaderProxy;


import app.view.binding.TextStyleViewHolder;
import app.view.binding.ItemViewHolder;
import app.view.binding.SingleItemViewHolder;

import app.widget.ImageDataWidget;
import app.widget.TextViewWidget;

import ui.contract.MessageStyle;

import android.util.Log;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.AuthenticateResponse;

import app.ui.events.VerificationAction;
import app.ui.events.VerificationEvent;

import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;

import sectionlist.ChangeSink;

import app.places.PlaceEntry;
import app.feed.ListItem;
import app.feed.ListSection;
import app.feed.ListBinder;
import app.feed.HeaderItem;

import app.items.SummaryItem;
import app.items.WalletListItem;
import app.items.WalletTransactionItem;
import app.items.WalletPlaceholderItem;

import app.profile2.ChannelInfo;

import availability.CardAvailability;

import app.image.ImageDataVisitor;

import app.messaging.queue.SendException;

import app.reset.SharedInstance;

import app.presentation.ActionBinder;

import app.provider.SystemEventType;

import app.screens.ScreenAdapter;


import app.providers.ValueProvider;

import sectionlist.SectionVisitor;
import sectionlist.Binder;
import sectionlist.Diffable;
import sectionlist.ListGroup;

public final class ConstantMapper
        implements Function,
        BiPredicate,
        OnImageAvailableListener,
        ValueProvider,
        Predicate,
        BiFunction,
        SectionVisitor,
        Binder {
    /**
     * Immutable selector read by every switch in this class; one number can mean unrelated things
     * in different methods, e.g. kind 3 trims a place list in apply but falls to the location
     * branch in the two-argument test.
     */
    public final int kind;

    public ConstantMapper(int n) {
        this.kind = n;
    }

    /**
     * Shows a header row: the item's character is turned into a String with String.valueOf and
     * written to the holder's text view; the section must also be a SingleItemViewHolder or the
     * cast fails.
     */
    @Override
    public void visit(Diffable diffable, ListGroup binder) {
        HeaderItem item = (HeaderItem) diffable;
        ListSection binder2 = (ListSection) binder;
        SingleItemViewHolder holder = (SingleItemViewHolder) binder2;
        TextViewWidget textView = holder.getTextView();
        String text = String.valueOf(item.character);
        // Dereferences the view so a null text view fails here with NullPointerException rather
        // than inside showText.
        textView.getClass();
        textView.showText(text);
    }

    /**
     * Fills one list row by calling get() on four lazy values of the item: image data goes to the
     * title view, the title text and message style to the style view, and the id string to the
     * action view.
     */
    @Override
    public void bind(Object obj, ChangeSink callback) {
        ListItem item = (ListItem) obj;
        ListBinder listBinder =
                (ListBinder) callback;
        ItemViewHolder holder = (ItemViewHolder) listBinder;
        ImageDataVisitor imageData = (ImageDataVisitor) item.valueLazy.get();
        ((ImageDataWidget) holder.getTitleView()).bindModel(imageData);
        // The title text and then the message style are both applied to the same style view, in
        // that order.
        String title = (String) item.titleLazy.get();
        ((TextStyleViewHolder) holder.getStyleView()).showText(title);
        MessageStyle type = (MessageStyle) item.flagLazy.get();
        ((TextStyleViewHolder) holder.getStyleView()).showMessage(type);
        String id = (String) item.idLazy.get();
        TextViewWidget widget = holder.getActionView();
        // Same null check as in visit: a missing action view throws here.
        widget.getClass();
        widget.showText(id);
    }

    @Override
    public Object apply(Object t) {
        switch (this.kind) {
            case 0: {
                // Keeps only entries whose recent flag is false (PredicateFactory kind 0), sorts
                // them by the key ScreenAdapter kind 9 extracts with ties broken by the kind 10
                // key in reverse order, and collects into a new list; the input list is not
                // changed.
                java.util.List optionals = (java.util.List) t;
                return (java.util.List) ((java.util.List) optionals).stream().
                        filter(new PredicateFactory(0))
                        .sorted((Comparator.comparing(new ScreenAdapter(9))).thenComparing(new ScreenAdapter(10), Comparator.reverseOrder()))
                        .collect(Collectors.toList());
            }
            case 3: {
                // Copies entries in order and stops right after the second entry whose recent flag
                // is set, keeping that entry. Example: [A recent, B, C recent, D] gives [A, B, C];
                // with fewer than two recent entries the whole list is copied.
                java.util.List<PlaceEntry> entries = (java.util.List<PlaceEntry>) t;
                ArrayList out = new ArrayList();
                int flagged = 0;
                for (PlaceEntry entry : (java.util.List<PlaceEntry>) entries) {
                    out.add(entry);
                    // Because && short-circuits, flagged counts recent entries only.
                    if (entry.recent && ++flagged == 2) {
                        break;
                    }
                }
                return out;
            }
            case 4: {
                List _this = (List) t;
                return null;
            }
            case 6: {
                Void any = (Void) t;
                return null;
            }
            case 7: {
                byte[] data = (byte[]) t;
                return data;
            }
            case 12: {
                AuthenticateResponse response = (AuthenticateResponse) t;
                return response.result;
            }
            case 16: {
                SummaryItem item = (SummaryItem) t;
                return item.kind;
            }
            case 17: {
                // Only wallet transaction items carry an account; any other item, null included,
                // yields Optional.empty().
                WalletListItem item2 = (WalletListItem) t;
                Object transaction =
                        item2 instanceof WalletTransactionItem ?
                                ((WalletTransactionItem) item2).account :
                                null;
                return Optional.ofNullable(transaction);
            }
            case 20: {
                EntityId entityId = (EntityId) t;
                return new ChannelInfo(entityId);
            }
            case 22: {
                // Returns a boxed Boolean that is true only for the two available states; null or
                // any other state gives false.
                CardAvailability availability = (CardAvailability) t;
                return (Object) (availability ==
                        CardAvailability.AVAILABLE
                        || availability ==
                        CardAvailability.AVAILABLE_ONLY_THIRD_PARTY);
            }
            default:
                // Reached by every kind not listed above: runs the supplier and casts what it
                // returns to a CompletableSource.
                Supplier supplier = (Supplier) t;
                return (CompletableSource) supplier.get();
        }
    }

    /**
     * Kind 1 compares two lists through CollectionUtils.pairwiseMatch; every other kind treats the
     * arguments as locations and is true only when GeoMath.distanceBetween gives strictly less
     * than 35.0, so exactly 35.0 returns false.
     */
    @Override
    public boolean test(final Object a, final Object b) {
        switch (this.kind) {
            case 1: {
                List list = (List) b;
                return CollectionUtils.pairwiseMatch((List) a, list, new ActionBinder(5));
            }
            default: {
                Location2 mapLocation = (Location2) a;
                Location2 otherLocation = (Location2) b;
                float distance = GeoMath.distanceBetween(mapLocation, otherLocation);
                return distance < 35.0f;
            }
        }
    }

    /**
     * Every call throws IllegalStateException, whatever the kind; no value is ever supplied.
     */
    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    /**
     * Takes the newest image from the reader only to drop it: try-with-resources closes it right
     * after the debug log. If acquireLatestImage returns null, nothing is closed and the log shows
     * null.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy image) {
        try {
            try (AutoCloseable holder = image.acquireLatestImage()) {
                Log.d("ImageCapture",
                        "Discarding ImageProxy which was inadvertently acquired: " + holder);
            } catch (IllegalStateException v1) {
                // Catches an IllegalStateException from acquiring or closing; Java has already
                // closed the resource by the time this handler runs, and the error is logged, not
                // rethrown.
                Log.e("ImageCapture", "Failed to acquire latest image.", v1);
            }
        } catch (Throwable thrown) {
            // Any other throwable, including checked exceptions that AutoCloseable.close() may
            // declare, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kinds 8 to 14 except 12 test the send error code of a throwable: 8 wants 4, 9 and 10 want 3,
     * and 11, 13 and 14 accept either. Kind 18 matches placeholder wallet items, 23 matches
     * network connection change events, and 24 and every unlisted kind unbox the input Boolean, so
     * a null input throws NullPointerException.
     */
    @Override
    public boolean test(final Object t) {
        Boolean bool;
        switch (this.kind) {
            case 8: {
                final Throwable throwable = (Throwable) t;
                return SendException.codeOf(throwable) == 4;
            }
            case 9: {
                final Throwable throwable2 = (Throwable) t;
                return SendException.codeOf(throwable2) == 3;
            }
            case 10: {
                final Throwable throwable3 = (Throwable) t;
                return SendException.codeOf(throwable3) == 3;
            }
            case 11: {
                final Throwable throwable4 = (Throwable) t;
                final int n = SendException.codeOf(throwable4);
                return n == 4 || n == 3;
            }
            case 13: {
                final Throwable throwable5 = (Throwable) t;
                final int n2 = SendException.codeOf(throwable5);
                return n2 == 4 || n2 == 3;
            }
            case 14: {
                final Throwable throwable6 = (Throwable) t;
                final int n3 = SendException.codeOf(throwable6);
                return n3 == 4 || n3 == 3;
            }
            case 18: {
                final WalletListItem walletListItem = (WalletListItem) t;
                return walletListItem instanceof WalletPlaceholderItem;
            }
            case 23: {
                final SystemEventType systemEventType = (SystemEventType) t;
                return systemEventType == SystemEventType.NETWORK_CONNECTION_CHANGED;
            }
            case 24: {
                return (Boolean) t;
            }
            default: {
                bool = (Boolean) t;
                return bool;
            }
        }
    }

    /**
     * Kind 15 wraps the Optional's value, or null when empty, in a CONFIRM_DELETE verification
     * event; kind 21 passes the list through when the flag is true and returns the immutable empty
     * list when false; every other kind pairs the map with the Optional's string, or null, in a
     * KeyValueEntry.
     */
    @Override
    public Object apply(final Object a, final Object b) {
        Object emptyList = null;
        switch (this.kind) {
            case 15: {
                final SharedInstance sharedInstance = (SharedInstance) a;
                final Optional optional = (Optional) b;
                return new VerificationEvent(VerificationAction.CONFIRM_DELETE, optional.orElse(null));
            }
            case 21: {
                final List list = (List) a;
                final Boolean b2 = (Boolean) b;
                // Unboxing the flag throws NullPointerException when it is null.
                if (!b2) {
                    emptyList = Collections.emptyList();
                    return emptyList;
                }
                emptyList = list;
                return emptyList;
            }
            default: {
                final Map map = (Map) a;
                final Optional optional2 = (Optional) b;
                return new KeyValueEntry(map, (String) optional2.orElse(null));
            }
        }
    }

    // Rethrows a checked exception (e.g. from AutoCloseable.close()) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Wraps one payload object chosen by an integer kind and exposes it through several unrelated
 * callback and provider interfaces. Each interface method casts payload to the type it needs, so
 * only the methods matching the stored object can be used; any other call fails with
 * ClassCastException. Kinds seen here are 6 for ContentInfo, 7 for window-insets holders, 2 for a
 * line buffer and 4 for a time converter, and toString behaves differently for 6 and 2. The static
 * mergeValues is independent of any instance and reduces a list of tariffs to one shared logo.
 */
package app.wrapper3;

import app.tasks.DestinationAddressMode;

import app.values.NonBlankText;

import app.values.SortedMapHolder;

import app.callbacks.Callback;

import app.server.SdkConfig;

import app.util2.CommonUtils;

import app.messages.ExtendedTariff;
import app.messages.ImageContainer;
import app.messages.ResolutionImageEntry;

import account.source.AccountSource;

import jalrinia.TimeConverter;

import app.util4.CollectionUtils;
import app.util4.FunctionKey;

import analytics.DriverStatus;

import app.payment3.Location2;
import app.payment3.ProfileDocument;

import app.compat2.OptionalHolder;

import com.google.i18n.phonenumbers.internal.RegexCache;

import app.location4.LocationHolder;

import app.route3.TreeListener;
import app.route3.TreeProvider;

import presenter.ViewAccessor;

import fiam.FiamController;
import fiam.FiamState;

import app.fiam.FiamLogging;
import fiamcommon.TimerCallback;

import app.documents.DocumentImage;

import registry.ExecutorHolder;

import android.content.ClipData;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

import listeners.IntEventListener;

import compat.ContentInfoProvider;
import compat.WindowInsetsHolder;

import session.Session;

public class ValueHolder implements IntEventListener, ContentInfoProvider, TimerCallback, AccountSource, TreeProvider, Callback, ListenerHolder.Notifier {
    /**
     * Selects which payload type the instance was built with; toString switches on it, while the
     * interface methods ignore it and rely on the cast alone.
     */
    public final int kind;
    public final Object payload;
    /** payload again, under the name the cancel-order screen unwraps its bus by. */
    public final Object content;

    /**
     * Any kind other than 2 or 4 gets the regex cache that matchesRegex expects, so matchesRegex
     * only works on instances built this way.
     */
    public ValueHolder(int kind) {
        this.kind = kind;

        // The default payload is RegexCache(14). Kind 2 holds a list of char[] lines, and kind
        // 4 holds a converter bound to the main looper.
        switch (kind) {
            default:

                payload = new RegexCache(14);

                break;
            case 2:
                SdkConfig config = SdkConfig.instance;
                int cap = config.maxCacheBytes;
                payload = new LinkedList<>();   // LinkedList<char[]>
                Math.min(cap, config.maxLogBytes);
                break;
            case 4:
                this.payload = TimeConverter.forLooper(Looper.getMainLooper());

                break;
        }
        this.content = this.payload;
    }


    /**
     * Always kind 7; the holder type depends on the running API level, and both receive the view
     * with the value 13.
     */
    public ValueHolder(final View view) {
        super();
        kind = 7;
        OptionalHolder holder;
        // On API 30 and later the insets holder is used and also gets the view assigned to its
        // view field.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHolder insetsHolder = new WindowInsetsHolder(view, 13);
            holder = insetsHolder;
            insetsHolder.view = view;
        } else {
            holder = new OptionalHolder(view, 13);
        }
        this.payload = holder;
        this.content = holder;
    }

    /**
     * Also kind 7, but here the holder is built without a view and carries only the controller.
     */
    public ValueHolder(final WindowInsetsController value) {
        super();
        kind = 7;
        final WindowInsetsHolder payload = new WindowInsetsHolder(null, 13);
        payload.controller = value;
        this.payload = payload;
        this.content = payload;
    }


    public ValueHolder(final Object payload, final int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
        this.content = payload;
    }


    /**
     * A null ContentInfo throws NullPointerException here, so getSource, getClip, getFlags and
     * getContentInfo never see a null payload.
     */
    public ValueHolder(final ContentInfo contentInfo) {
        kind = 6;
        Objects.requireNonNull(contentInfo);
        this.payload = contentInfo;
        this.content = contentInfo;
    }

    /**
     * Returns null unless every tariff agrees on one logo. When the first tariff has an image
     * container with images, the result maps pixel resolution to image URL; otherwise the plain
     * logo strings must all be equal and the result is that text. A null or empty list gives null.
     */
    public static DocumentImage mergeValues(List<ExtendedTariff> slaveTariffs) {
        if (slaveTariffs != null && !slaveTariffs.isEmpty()) {
            ImageContainer imageSource = (ImageContainer) slaveTariffs.get(0).logoImageContainer;
            int index;
            if (imageSource != null && imageSource.images != null) {
                for(index = 1; index < slaveTariffs.size(); ++index) {
                    ImageContainer other = (ImageContainer) slaveTariffs.get(index).logoImageContainer;
                    // Tariffs with no container or no image list are skipped rather than treated
                    // as a mismatch, so they cannot make the merge fail.
                    if (other != null) {
                        ArrayList otherImages = other.images;
                        if (otherImages != null) {
                            ArrayList imagesAtPos0 = imageSource.images;
                            ViewAccessor viewAccessor = new ViewAccessor(7);
                            // сравнение коллекции
                            if (!CollectionUtils.contentEquals(FunctionKey.toKeyedSet(imagesAtPos0, viewAccessor), FunctionKey.toKeyedSet(otherImages, viewAccessor))) {
                                return null;
                            }
                        }
                    }
                }

                // Only the first tariff's images are copied, which is enough because all others
                // were checked to hold the same set. The tree map orders entries by resolution,
                // and if two images share a resolution the later URL replaces the earlier one.
                TreeMap field = new TreeMap();
                Iterator iterator = ((ArrayList)imageSource.images).iterator();  // ArrayList<ResolutionImageEntry> images

                while(iterator.hasNext()) {
                    ResolutionImageEntry image = (ResolutionImageEntry)iterator.next();

                    Object resolution = image.resolution.pixels;
                    Object imageValue = image.image.url;

                     field.put(resolution, imageValue);

                }

                return new SortedMapHolder((TreeMap)field);
            } else {
                // Reached when the first tariff has no usable image container; the string logos
                // are compared instead.
                ExtendedTariff extendedTariff = (ExtendedTariff)slaveTariffs.get(0);
                if (extendedTariff.logo != null) {
                    String first = extendedTariff.logo;

                    for(index = 1; index < slaveTariffs.size(); ++index) {
                        String nonBlankText = ((ExtendedTariff)slaveTariffs.get(index)).logo;

                        // A tariff whose logo is null differs from a non-null first logo, so a
                        // single missing logo makes the merge return null.
                        if (!Objects.equals(first, nonBlankText)) {
                            return null;
                        }
                    }

                    // Whether the shared text yields a value or null is decided by createIfValid.
                    return NonBlankText.createIfValid(first);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public void addListener(TreeListener listener) {
        ((TreeProvider)this.payload).addListener(listener);
    }

    @Override
    public void onFinish() {
        // Logs and reports the impression only when the controller's state still has both a
        // message and callbacks; otherwise the timer ends silently.
        FiamController controller = (FiamController)this.payload;
        FiamState state = controller.state;
        if (state.inAppMessage != null && state.callbacks != null) {
            FiamLogging.logi("Impression timer onFinish for: " + (String) controller.state.inAppMessage.info.id);
            ((DestinationAddressMode) controller.state.callbacks).notifyImpression();
        }

    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.payload).getSource();
    }


    @Override
    public Observable observe() {
        // Observes the store over the accounts currently in the status's map.
        DriverStatus status = (DriverStatus) this.payload;
        Collection accounts;
        accounts = status.accounts.values();
        return status.store.observe(accounts);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public ProfileDocument getAccount(final String s) {
        // Plain lookup by key in the account map; a key with no entry gives whatever the map
        // returns for a miss.
        return (ProfileDocument)((DriverStatus)this.payload).accounts.get(s);
    }

    @Override
    public Collection getAccounts() {
        return ((DriverStatus)this.payload).accounts.values();
    }

    @Override
    public void onEventStart(int i2) {

    }

    @Override
    public void addLocation(final Location2 location) {
        // Locations flagged fake are dropped and never reach the wrapped provider.
        if (!location.fake) {
            ((TreeProvider)this.payload).addLocation(location);
        }
    }

    @Override
    public void removeListener(final TreeListener treeListener) {
        ((TreeProvider)this.payload).removeListener(treeListener);
    }

    @Override
    public void notifyListener(final Object o) {
        final LocationHolder locationHolder = (LocationHolder)o;
        final LocationResult locationResult = (LocationResult)this.payload;
        // Each location in the result is converted and handed to the holder's callback one at a
        // time, in the result's order.
        final Iterator<Location> iterator = ((List<Location>) locationResult.getLocations()).iterator();

        while (iterator.hasNext()) {
            Location2 location2 = CommonUtils.toFusedLocation(iterator.next());

            locationHolder.registrar.callback.onLocation(location2);
        }
    }

    @Override
    public void onNotifyListenerFailed() {
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }


    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)((ContentInfo) this.payload);
    }


    @Override
    public void onEventEnd(int i2) {

    }

    @Override
    public void onFailure(final Throwable t) {

        // Closes this session first, then every session the registry yields ahead of it, and
        // finally drops it from the registry.
        final Session session = (Session)this.payload;

        session.close();

        final ExecutorHolder executorHolder = session.registry;

        final Iterator iterator = ((ArrayList) executorHolder.snapshot()).iterator();

        // close the sessions registered before this one
        while (iterator.hasNext()) {

            final Session other = (Session)iterator.next();

            // Iteration stops at this session, so sessions after it in the registry stay open.
            if (other == session) {
                break;
            }

            other.close();
        }

        // Removal takes the registry's lock, so code that also locks on it sees the entries either
        // before or after the removal, never in between.
        synchronized (executorHolder.lock) {

            ((LinkedHashSet)executorHolder.entries).remove(session);
        }
    }

    @Override
    public void onSuccess(final Object o) {

    }

    /**
     * Matches only when the whole sequence fits the rule's national pattern; an empty pattern
     * never matches. Compiled patterns come from the regex cache held as payload.
     */
    public boolean matchesRegex(CharSequence sequence, PhoneNumberDesc rule) {

        String regex = rule.getNationalNumberPattern();

        if (regex.length() == 0) {
            return false;
        } else {
            Matcher matcher = ((RegexCache) this.payload).getPatternForRegex(regex).matcher(sequence);
            // lookingAt checks the start of the sequence; matches then requires the full sequence
            // to fit, and its result is returned.
            return matcher.lookingAt() ? matcher.matches() : false;
        }
    }

    @Override
    public String toString() {
        // Kind 6 wraps the ContentInfo's own text, kind 2 dumps the buffered lines, and every
        // other kind falls back to the default object text.
        switch (this.kind) {
            case 6:
                return "ContentInfoCompat{" + (ContentInfo) this.payload + "}";
            case 2:

                // Locking the list keeps writers that synchronize on it from changing it
                // mid-iteration. Each line ends with a newline, so two lines "ab" and "c" give
                // "ab\nc\n" and an empty list gives an empty string.
                synchronized ((LinkedList) this.payload) {
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = ((LinkedList) this.payload).iterator();

                    while (iterator.hasNext()) {
                        char[] line = (char[]) iterator.next();
                        builder.append(line);
                        builder.append('\n');
                    }

                    return builder.toString();
                }
            default:
                return super.toString();

        }
    }
}

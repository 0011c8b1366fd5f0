/*
 * A single BiConsumer that dispatches on an integer kind, casting its stored target and both
 * arguments to the types that kind expects. The cases cover several jobs: handling a verification
 * response, parsing rich-text format attributes, putting map entries, validating marker drags,
 * clearing form fields, advancing a bottom-bar animation queue, failing single emitters, writing
 * logs, and grouping items by key and tag. Each kind is independent, and a caller must pair the
 * kind with a target and arguments of the matching types, or the casts fail with
 * ClassCastException.
 */
package app.checkout;

import app.booking2.UserInfoPresenter;
import app.bottombar2.BottomBarHost;
import app.bottombar2.BottomBarHostCompat;
import app.core2.ActionQueue;
import app.dispatch3.MultiTaskRunnable;
import app.payment.select.ErrorConsumer;
import app.eta.PublishingPresenter;
import app.eta.QueueEntry;
import app.eta.QueuedPresenter;
import app.eta.EtaController;
import app.eta.StateSnapshot;
import app.ui2.CipherFormatter;
import app.launch.IntentLauncher;
import app.listing.TaggedItem;
import app.logging.Logger;
import app.login.verification.SignupPresenter;
import app.maps.marker.MapMarker;
import app.payment.card2.PassengerFormViewModel;
import app.payment3.AccountVerificationStatus;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.DeliveryChannel;
import app.payment3.Point2;
import app.payment3.PaymentMethod;
import app.presentation.CallbackConsumer;
import app.provider.ReCaptchaV3Client;
import app.provider.SafeLogWriter;
import app.state.StateAction;
import app.util.StringUtils;
import app.trip.SortKey;
import ui.contract.FormView;
import ui.contract.ValueControl;
import app.ui.screen.CodeEditPresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ToggleablePresenter;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import app.errors.ErrorMessage;
import app.verification.model.ProfileEditEvent;
import app.verification.model.ProfileEditEventWrapper;
import app.widget.ViewField;
import dns.url.FunctionAdapter;
import richtext.AccentColor;
import richtext.AccentColorAttribute;
import richtext.ArgbColorAttribute;
import richtext.StrikethroughAttribute;
import richtext.StyleAttribute;
import richtext.StyledText;
import richtext.TextAttribute;
import richtext.TextStyle;
import richtext.UnderlineAttribute;

import com.lanviren.taxi.design.customviews.code.CodeEdit;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable;


import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class DispatchingConsumer implements BiConsumer {

	public final int kind;
	public final Object target;

    public DispatchingConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.BiConsumer
    public final BiConsumer andThen(BiConsumer consumer) {
        int currentKind = this.kind;
        // This delegates to the interface default, so the composed consumer runs this dispatch
        // first and then the given consumer.
        return BiConsumer.super.andThen(consumer);
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                AuthenticationPasswordResponse response = (AuthenticationPasswordResponse) first;
                DeliveryChannel channel = (DeliveryChannel) second;
                final UserInfoPresenter that = (UserInfoPresenter) this.target;
                AccountVerificationStatus status = response.result;
                // A validation error is shown before the status is examined, so it appears even
                // when a status branch also runs.
                ErrorMessage error = IntentLauncher.toValidationError(response);
                if (error != null) {
                    that.emit(new ProfileEditEventWrapper(ProfileEditEvent.SHOW_VERIFICATION_ERROR, error));
                }
                // Statuses 1 and 4 open a verification screen, and status 2 applies the change at
                // once. Status 3 and any other status do nothing more.
                switch (status.ordinal()) {
                    case 1:
                    case 4:
                        ValueSupplier stepSupplier = new ValueSupplier(that, response, channel, 0);
                        // The step is built lazily by ValueSupplier kind 0 when the registry asks
                        // for it. A failed launch is logged and then turned into completion by
                        // onErrorComplete, so the chain finishes normally instead of signalling an
                        // error to the subscriber.
                        Maybe maybe = that.controllerRegistry.createDeferred(that, stepSupplier, new CallbackConsumer(that, 7))
                                .doOnError(new ErrorConsumer(that.log, 1)).onErrorComplete();
                        Disposable[] disposables = {new MaybeFlatMapCompletable<>(maybe, new FunctionAdapter(7)).subscribe(new PresenterCompletionAction(that, 1))};
                        // Adding the disposable to the presenter's subscriptions ties the launch's
                        // lifetime to the presenter.
                        that.subscriptions.addAll(disposables);
                        return;
                    case 2:
                        // This is the same success handling that the verification steps apply on a
                        // zero-ordinal result.
                        if (that.accountChanged) {
                            that.updateAccount(that.pendingAccount.fullName, that.pendingAccount.imageUrl);
                            return;
                        } else {
                            that.applyReferralCode();
                            return;
                        }
                    case 3:
                    default:
                        return;
                }
            }
            case 1:
                ((SignupPresenter) this.target).updateField((String) first, (String) second);
                return;
            // Parses one attribute of a rich-text format tag and appends the resulting
            // TextAttribute to the target list. An attribute name that is not recognised keeps
            // index -1 and is silently ignored. A bad value for a known name is logged rather than
            // thrown.
            case 2: {
                String name = (String) first;
                String value = (String) second;
                Logger log = StyledText.LOG;
                List<TextAttribute> attributes = (List) this.target;
                AccentColor accentColor = null;
                TextStyle textStyle = null;
                int attributeIndex = -1;
                switch (name) {
                    case "style":
                        attributeIndex = 3;
                        break;
                    case "color":
                        attributeIndex = 2;
                        break;
                    case "underline":
                        attributeIndex = 0;
                        break;
                    case "strikethrough":
                        attributeIndex = 1;
                        break;
                    case "color-custom":
                        attributeIndex = 4;
                        break;
                }
                IllegalArgumentException failure;
                switch (attributeIndex) {
                    case 0:
                        // Underline and strikethrough are added only when the value is exactly
                        // "true". Any other value adds nothing.
                        if ("true".equals(value)) {
                            attributes.add(UnderlineAttribute.INSTANCE);
                            return;
                        }
                        return;
                    case 1:
                        if ("true".equals(value)) {
                            attributes.add(StrikethroughAttribute.INSTANCE);
                            return;
                        }
                        return;
                    case 2:
                        try {
                            String unknownColor = "Unknown color: ";
                            // Colors must start with '#'. An empty or null value throws here, and
                            // that exception is caught below and logged like any other bad color.
                            if (value.charAt(0) != '#') {
                                throw new IllegalArgumentException(unknownColor.concat(value));
                            }
                            long argb = Long.parseLong(value.substring(1), 16);
                            // A 6-digit color gets full alpha added. For example, "#FF0000" parses
                            // to 0xFF0000 and becomes 0xFFFF0000. A 9-character value already
                            // carries its alpha, and any other length is rejected after parsing.
                            if (value.length() == 7) {
                                argb |= 4278190080L;
                            } else if (value.length() != 9) {
                                throw new IllegalArgumentException(unknownColor.concat(value));
                            }
                            // The cast keeps the low 32 bits, so an alpha of 0x80 or more gives a
                            // negative int with the same ARGB bits.
                            attributes.add(new ArgbColorAttribute((int) argb));
                            return;
                        } catch (Throwable parseError) {
                            failure = new IllegalArgumentException(StringUtils.join("Bad color in spannable string format tag: ", value));
                            break;
                        }
                    case 3:
                        // Only these eight style names are accepted. Any other name leaves
                        // textStyle null and is logged as unknown.
                        switch (value) {
                            case "h1":
                                textStyle = TextStyle.STYLE_01_H1;
                                break;
                            case "h2":
                                textStyle = TextStyle.STYLE_02_H2;
                                break;
                            case "h3":
                                textStyle = TextStyle.STYLE_03_H3;
                                break;
                            case "b1":
                                textStyle = TextStyle.STYLE_04_B1;
                                break;
                            case "p1":
                                textStyle = TextStyle.STYLE_05_P1;
                                break;
                            case "c1":
                                textStyle = TextStyle.STYLE_06_C1;
                                break;
                            case "c2":
                                textStyle = TextStyle.STYLE_07_C2;
                                break;
                            case "t2":
                                textStyle = TextStyle.STYLE_08_T2;
                                break;
                        }
                        if (textStyle != null) {
                            attributes.add(new StyleAttribute(textStyle));
                            return;
                        }
                        failure = new IllegalArgumentException("Unknown style name in spannable string format tag: ".concat(value));
                        break;
                    case 4:
                        int accentIndex = -1;
                        // The accent name is mapped to an index first and then to the enum. A name
                        // that is not listed stays at -1, gives no color, and is logged.
                        switch (value) {
                            case "accent_neutral":
                                accentIndex = 2;
                                break;
                            case "accent_positive":
                                accentIndex = 0;
                                break;
                            case "accent_negative":
                                accentIndex = 1;
                                break;
                        }
                        switch (accentIndex) {
                            case 0:
                                accentColor = AccentColor.ACCENT_POSITIVE;
                                break;
                            case 1:
                                accentColor = AccentColor.ACCENT_NEGATIVE;
                                break;
                            case 2:
                                accentColor = AccentColor.ACCENT_NEUTRAL;
                                break;
                        }
                        if (accentColor != null) {
                            attributes.add(new AccentColorAttribute(accentColor));
                            return;
                        }
                        failure = new IllegalArgumentException("Unknown color name in spannable string format tag: ".concat(value));
                        break;
                    default:
                        return;
                }
                // Errors are only logged, so one bad tag never interrupts formatting of the rest
                // of the text.
                log.logError(failure);
                return;
            }
            case 3:
                ((Map) this.target).putIfAbsent((String) first, (String) second);
                return;
            case 4: {
                Point2 point = (Point2) first;
                boolean started = ((Boolean) second).booleanValue();
                MapMarker marker = (MapMarker) this.target;
                // Both the start and the end of a drag require a draggable marker, and a
                // non-draggable one throws. Only the end call, with started false, moves the
                // marker to the point.
                if (started) {
                    if (!marker.draggable) {
                        throw new RuntimeException("Marker is not draggable");
                    }
                } else {
                    if (!marker.draggable) {
                        throw new RuntimeException("Marker is not draggable");
                    }
                    marker.position = point;
                }
                return;
            }
            case 5: {
                FormView formView = (FormView) first;
                Boolean clear = (Boolean) second;
                TextFieldPresenter that = (TextFieldPresenter) this.target;
                // A null or false flag does nothing. True clears the form's messages and withdraws
                // the focus request.
                if (clear != null && clear.booleanValue()) {
                    formView.clearMessages();
                    that.focusRequestProperty.update(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 6:
                ((ValueControl) first).setValue(((Function) this.target).apply(second));
                return;
            case 7: {
                Integer barId = (Integer) first;
                Boolean visible = (Boolean) second;
                PublishingPresenter that = (PublishingPresenter) this.target;
                try {
                    ((ArrayDeque) that.callback.queue).remove();
                    Runnable next = (Runnable) ((ArrayDeque) that.callback.queue).peek();
                    if (next != null) {
                        next.run();
                    }
                } catch (NoSuchElementException missing) {
                    // An empty queue here means a completion arrived with nothing pending. It is
                    // logged, and the visibility change is still published below.
                    PublishingPresenter.LOG.error("Error on finishing an animation in the host " + that + " when visibility changed to " + visible + " for bottom bar with id " + barId, missing);
                }
                KeyValueEntry entry = new KeyValueEntry(barId, visible);
                that.subject.onNext(entry);
                return;
            }
            case 8: {
                ViewField field = (ViewField) first;
                Boolean clear = (Boolean) second;
                CodeEditPresenter that = (CodeEditPresenter) this.target;
                // Only an explicit true clears the entered code and turns off the highlight.
                if (clear != null && clear.booleanValue()) {
                    ((CodeEdit) field.view).setCode(null);
                    that.highlightProperty.update(Boolean.FALSE);
                }
                return;
            }
            case 9: {
                BottomBarHost host = (BottomBarHost) first;
                QueueEntry label = (QueueEntry) second;
                PublishingPresenter that = (QueuedPresenter) this.target;
                // A null entry schedules nothing. Otherwise the host and entry are queued together
                // on the presenter's callback.
                if (label != null) {
                    MultiTaskRunnable task = new MultiTaskRunnable(that, host, label, 18);
                    that.callback.schedule(task);
                    return;
                }
                return;
            }
            case 10: {
                ValueControl control = (ValueControl) first;
                ToggleablePresenter that = (ToggleablePresenter) this.target;
                // The checked flag makes this a one-time initialisation. Only the first call sets
                // the control's value, and later calls are ignored.
                if (!that.checked) {
                    control.setValue(second);
                    that.checked = true;
                    return;
                }
                return;
            }
            case 11: {
                BottomBarHostCompat host = (BottomBarHostCompat) first;
                StateSnapshot snapshot = (StateSnapshot) second;
                PublishingPresenter that = (EtaController) this.target;
                // A state action is scheduled only when a snapshot is present.
                if (snapshot != null) {
                    StateAction action = new StateAction(24, host, snapshot);
                    that.callback.schedule(action);
                    return;
                }
                return;
            }
            case 12: {
                ReCaptchaV3Client client = (ReCaptchaV3Client) this.target;
                ((SingleEmitter) second).onError(client.error);
                return;
            }
            case 13:
                ((SingleEmitter) second).onError((Throwable) this.target);
                return;
            case 14: {
                SafeLogWriter writer = (SafeLogWriter) this.target;
                writer.write((String) first, (String) second);
                return;
            }
            case 15: {
                SortKey key = (SortKey) first;
                // Items are grouped by sort key and then by each payment tag, with the inner map
                // and list created on first use. An item with two tags lands in two lists, and an
                // item with no tags lands in none.
                for (TaggedItem item : (List<TaggedItem>) second) {
                    for (PaymentMethod tag : (List<PaymentMethod>) CollectionUtils.toList(item.tags)) {
                        ((List) ((Map) ((HashMap) ((ActionQueue) this.target).value).computeIfAbsent(key,
                                new CipherFormatter(5))).computeIfAbsent(tag, new CipherFormatter(6))).add(item);
                    }
                }
                return;
            }
            default: {
                Boolean clear = (Boolean) second;
                PassengerFormViewModel that = (PassengerFormViewModel) this.target;
                // When the flag is set, the card-number field's messages are cleared, but only if
                // a view is attached.
                if (clear) {
                    FormView formView = (FormView) that.cardNumberInput.view;
                    if (formView != null) {
                        formView.clearMessages();
                    }
                }
                return;
            }
        }
    }
}

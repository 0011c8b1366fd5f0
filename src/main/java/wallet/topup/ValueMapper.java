/*
 * Multi-purpose callback whose int kind picks the behaviour of each interface method it
 * implements. parseJson turns one JSON object into a model object for kinds 19 to 23 and hands
 * every other kind to ReportJsonParser.parseObject. apply maps or unwraps values in Rx chains for
 * wallet responses, payment details, payment orders and several presenters, and test filters
 * Booleans, payment orders and Optionals. create ignores kind and builds a LibraryVersionList. A
 * kind with no case in the method being called runs that method's default branch, so each kind
 * must be paired with the interface it is used through.
 */
package wallet.topup;

import app.util2.Estimation;
import app.util2.BinaryImage;
import app.util2.FileBlob;
import app.util2.RolloutAssignmentBuilder;
import app.util2.RolloutVariant;
import app.util2.ThreadModel;
import app.util2.BinaryMapping;

import app.proto2.ViewWidget;

import app.messages.WalletOperationResponse;

import android.util.Base64;
import android.util.JsonReader;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;

import java.util.Optional;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import app.payment2.ApiUpdateTopUpPaymentOrderMessage;
import app.payment2.PaymentOrder;
import app.payment2.PaymentOrderStatus;

import app.payment.card.PaymentDetails;
import app.wrapper3.QrCodeHolder;

import app.checkout.ResultPresenter;

import session.SessionHolder;

import app.results.ResultLauncherActivity;

import app.checkout2.FallbackSupplier;
import app.presentation2.PresenterMapper;

import app.components.InstanceFactory;
import app.parsing.ObjectParser;
import app.report.ReportJsonParser;
import app.util.StringUtils;

import library.version.LibraryVersion;
import library.version.LibraryVersionList;
import library.version.ExecutorHolder;

import places.PlacesComponent;

import account.presenter.InstructionViewModel;
import app.account.ProfilePresenter;
import app.accountedit.AccountEditViewModel;

public final class ValueMapper implements Function, Predicate, ObjectParser, InstanceFactory
{
    public final int kind;

    public ValueMapper(final int kind) {
        this.kind = kind;
    }

    /**
     * Each parsing branch reads exactly one object and skips keys it does not know. After
     * endObject it throws IllegalStateException naming every required property that was absent,
     * rather than stopping at the first.
     */
    public Object parseJson(final JsonReader jsonReader) throws IOException {
        switch (kind) {

            case 23: {
                // Kind 23 builds a BinaryMapping. baseAddress and size are primitive longs whose
                // default 0 cannot show absence, so bit 0x1 of n records baseAddress and bit 0x2
                // records size.
                long size = 0L;
                long baseAddress = 0L;
                String name = null;
                String uuid = null;
                byte n = 0;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {

                        case "name": {
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        }
                        case "baseAddress": {
                            baseAddress = jsonReader.nextLong();
                            n |= 0x1;
                            continue;
                        }
                        case "size": {
                            size = jsonReader.nextLong();
                            n |= 0x2;
                            continue;
                        }
                        case "uuid": {
                            // uuid is optional. It is decoded from Base64 with flag 2
                            // (Base64.NO_WRAP) and the bytes are turned into a String with
                            // Estimation.CHARSET; a malformed value makes Base64.decode throw
                            // IllegalArgumentException.
                            final byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            uuid = new String(decode, Estimation.CHARSET);
                            continue;
                        }
                        default: {
                            jsonReader.skipValue();
                            continue;
                        }

                    }
                }
                jsonReader.endObject();
                // n == 3 needs both bits. For example, an object with name and size but no
                // baseAddress gives n = 2, so the builder collects " baseAddress" and the method
                // throws.
                if (n == 3 && name != null) {
                    return new BinaryMapping(baseAddress, size, name, uuid);
                }
                final StringBuilder sb = new StringBuilder();
                if ((n & 0x1) == 0x0) {
                    sb.append(" baseAddress");
                }
                if ((n & 0x2) == 0x0) {
                    sb.append(" size");
                }
                if (name == null) {
                    sb.append(" name");
                }
                throw new IllegalStateException(StringUtils.concat("Missing required properties:", sb));
            }

            case 22: {
                // Kind 22 builds a ThreadModel. Bit 0x1 of b records that importance was read,
                // since the int default of 0 could also be a real value.
                int importance = 0;
                String name2 = null;
                List d = null;
                byte b = 0;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String nextName2 = jsonReader.nextName();
                    nextName2.getClass();
                    switch (nextName2) {

                        case "name": {
                            name2 = jsonReader.nextString();
                            if (name2 == null) {
                                throw new NullPointerException("Null name");
                            }
                            continue;
                        }
                        case "importance": {
                            importance = jsonReader.nextInt();
                            b |= 0x1;
                            continue;
                        }
                        case "frames": {
                            // Frames are parsed with a ValueMapper of kind 24, which has no branch
                            // of its own here, so parseJson for it runs the default
                            // ReportJsonParser.parseObject.
                            d = ReportJsonParser.parseArray(jsonReader, new ValueMapper(24));
                            if (d == null) {
                                throw new NullPointerException("Null frames");
                            }
                            continue;
                        }
                        default: {
                            jsonReader.skipValue();
                            continue;
                        }

                    }
                }
                jsonReader.endObject();
                // b == 1 means importance was seen; name and frames are checked for null instead
                // of with flags.
                if (b == 1 && name2 != null && d != null) {
                    return new ThreadModel(importance, name2, d);
                }
                final StringBuilder sb2 = new StringBuilder();
                if (name2 == null) {
                    sb2.append(" name");
                }
                if ((b & 0x1) == 0x0) {
                    sb2.append(" importance");
                }
                if (d == null) {
                    sb2.append(" frames");
                }
                throw new IllegalStateException(StringUtils.concat("Missing required properties:", sb2));
            }

            case 21: {
                // Kind 21 collects fields on a RolloutAssignmentBuilder and returns
                // builder.build(). The presence of templateVersion is recorded in bit 0x1 of
                // builder.presenceFlags.
                final RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String nextName3 = jsonReader.nextName();
                    nextName3.getClass();
                    switch (nextName3) {

                        case "rolloutVariant": {
                            // rolloutVariant is a nested object that holds rolloutId and
                            // variantId, both of them required.
                            jsonReader.beginObject();
                            String nextString = null;
                            String nextString2 = null;
                            while (jsonReader.hasNext()) {
                                final String nextName4 = jsonReader.nextName();
                                nextName4.getClass();
                                switch (nextName4) {

                                    case "variantId": {
                                        nextString2 = jsonReader.nextString();
                                        if (nextString2 == null) {
                                            throw new NullPointerException("Null variantId");
                                        }
                                        continue;
                                    }
                                    case "rolloutId": {
                                        nextString = jsonReader.nextString();
                                        if (nextString == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                        continue;
                                    }
                                    default: {
                                        jsonReader.skipValue();
                                        continue;
                                    }

                                }
                            }
                            jsonReader.endObject();
                            // Missing ids throw here at once, before the remaining outer keys are
                            // read.
                            if (nextString == null || nextString2 == null) {
                                final StringBuilder sb3 = new StringBuilder();
                                if (nextString == null) {
                                    sb3.append(" rolloutId");
                                }
                                if (nextString2 == null) {
                                    sb3.append(" variantId");
                                }
                                throw new IllegalStateException(StringUtils.concat("Missing required properties:", sb3));
                            }
                            builder.rolloutVariant = new RolloutVariant(nextString, nextString2);
                            continue;
                        }
                        case "parameterKey": {
                            final String nextString3 = jsonReader.nextString();
                            if (nextString3 == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            builder.parameterKey = nextString3;
                            continue;
                        }
                        case "parameterValue": {
                            final String nextString4 = jsonReader.nextString();
                            if (nextString4 == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            builder.parameterValue = nextString4;
                            continue;
                        }
                        case "templateVersion": {
                            builder.templateVersion = jsonReader.nextLong();
                            builder.presenceFlags |= 0x1;
                            continue;
                        }
                        default: {
                            jsonReader.skipValue();
                            continue;
                        }

                    }
                }
                jsonReader.endObject();
                return builder.build();
            }

            case 20: {
                // Kind 20 builds a FileBlob from a filename and Base64 contents, both of them
                // required.
                byte[] decode = null;
                String nextString = null;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {

                        case "contents": {
                            decode = Base64.decode(jsonReader.nextString(), 2);
                            if (decode == null) {
                                throw new NullPointerException("Null contents");
                            }
                            // break leaves only the switch, so the while loop carries on exactly
                            // as continue does in the other branches.
                            break;
                        }
                        case "filename": {
                            nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null filename");
                            }
                            break;
                        }
                        default: {
                            jsonReader.skipValue();
                            break;
                        }

                    }
                }
                jsonReader.endObject();
                if (nextString == null || decode == null) {
                    final StringBuilder sb = new StringBuilder();
                    if (nextString == null) {
                        sb.append(" filename");
                    }
                    if (decode == null) {
                        sb.append(" contents");
                    }
                    throw new IllegalStateException(StringUtils.concat("Missing required properties:", sb));
                }
                return new FileBlob(nextString, decode);
            }

            case 19: {
                // Kind 19 builds a BinaryImage from arch, libraryName and buildId, all of them
                // required strings.
                String d = null;
                String nextString = null;
                String nextString2 = null;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {

                        case "arch": {
                            d = jsonReader.nextString();
                            if (d == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        }
                        case "libraryName": {
                            nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        }
                        case "buildId": {
                            nextString2 = jsonReader.nextString();
                            if (nextString2 == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        }
                        default: {
                            jsonReader.skipValue();
                            break;
                        }

                    }
                }
                jsonReader.endObject();
                // For example, an object with only arch yields " libraryName buildId" as the
                // missing list.
                if (d == null || nextString == null || nextString2 == null) {
                    final StringBuilder sb = new StringBuilder();
                    if (d == null) {
                        sb.append(" arch");
                    }
                    if (nextString == null) {
                        sb.append(" libraryName");
                    }
                    if (nextString2 == null) {
                        sb.append(" buildId");
                    }
                    throw new IllegalStateException(StringUtils.concat("Missing required properties:", sb));
                }
                return new BinaryImage(d, nextString, nextString2);
            }

            default: {
                // Every kind without its own case, including 24, delegates to the generic parser.
                return ReportJsonParser.parseObject(jsonReader);
            }

        }
    }

    @Override
    public Object create(final PlacesComponent placesComponent) {
        // Ignores kind: gathers the set of LibraryVersion entries from the component and pairs it
        // with one shared ExecutorHolder.
        final Set setOf = placesComponent.getSetOf((Class)LibraryVersion.class);
        ExecutorHolder instance;
        // Double-checked locking. The outer check skips the lock once the holder exists, and the
        // inner one stops two threads that both saw null from each creating a holder.
        if (ExecutorHolder.instance == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new ExecutorHolder(0);
                }
                // Read inside the lock so this call returns the holder assigned by whichever
                // thread got there first.
                instance = ExecutorHolder.instance;
            }
        }
        else {
            instance = ExecutorHolder.instance;
        }
        return new LibraryVersionList((Set)setOf, instance);
    }

    @Override
    public Object apply(final Object o) {
        switch (kind) {

            // Kind 0 emits the wallet id only on success and completes empty otherwise; success is
            // unboxed, so a null flag throws NullPointerException.
            case 0: {
                final WalletOperationResponse walletOperationResponse = (WalletOperationResponse)o;
                if (walletOperationResponse.success.booleanValue()) {
                    return Maybe.just(walletOperationResponse.walletId);
                }
                return Maybe.empty();
            }
            // Kinds 1 and 2 return the same object, only checked by casts; an input that is not of
            // both types throws ClassCastException.
            case 1: {
                return (QrCodeHolder)(PaymentDetails)o;
            }
            case 2: {
                return (SessionHolder)(PaymentDetails)o;
            }
            case 3: {
                // Kind 3 wraps the message's payment order in new PaymentDetails, whereas kind 26
                // below returns the order itself.
                final ApiUpdateTopUpPaymentOrderMessage apiUpdateTopUpPaymentOrderMessage = (ApiUpdateTopUpPaymentOrderMessage)o;
                return new PaymentDetails(apiUpdateTopUpPaymentOrderMessage.paymentOrder);
            }
            // Kinds 8 and 15 behave the same: each gives a Maybe of the payment code, empty when
            // the code is null.
            case 8: {
                return Maybe.fromOptional(Optional.ofNullable(((PaymentCodePresenter)o).paymentCode));
            }
            case 9: {
                // The 3-D Secure page's screen closed: its presenter's result (the screen's flow, ThreeDsScreen).
                return ((ResultPresenter)((app.checkout.Navigator)o).model).result;
            }
            // Returns the flag that VerificationPresenter sets only after the exact code was
            // entered, boxed as Boolean.
            case 10: {
                return ((VerificationPresenter)o).isVerified;
            }
            // Kinds 11 to 13 turn a nullable saveRequested into an Optional; kinds 12 and 13 are
            // identical.
            case 11: {
                return Optional.ofNullable(((ProfilePresenter)o).saveRequested);
            }
            case 12: {
                return Optional.ofNullable(((AccountEditViewModel)o).saveRequested);
            }
            case 13: {
                return Optional.ofNullable(((AccountEditViewModel)o).saveRequested);
            }
            case 14: {
                // The Optional is empty unless lastResult was set, which PaymentStepConsumer kind
                // 3 does with TRUE just before finishing.
                return Optional.ofNullable(((WalletTopUpPresenter)o).lastResult);
            }
            case 15: {
                final PaymentCodePresenter paymentCodePresenter = (PaymentCodePresenter)o;
                return Maybe.fromOptional(Optional.ofNullable(paymentCodePresenter.paymentCode));
            }
            case 16: {
                // Kind 16 gives a Maybe of the instruction, empty when the instruction is null.
                final InstructionViewModel detailsPresenter = (InstructionViewModel)o;
                return Maybe.fromOptional(Optional.ofNullable(detailsPresenter.instruction));
            }
            case 17: {
                // Kind 17 returns the widget's result observable as it is.
                return ((ViewWidget)o).observeResult();
            }
            case 18: {
                final Optional optional = (Optional)o;
                // A present value is mapped through PresenterMapper(7); an empty Optional falls
                // back to the source supplied by FallbackSupplier(17).
                return (MaybeSource)optional.map(new PresenterMapper(7)).orElseGet(new FallbackSupplier(17));
            }
            case 26: {
                return ((ApiUpdateTopUpPaymentOrderMessage)o).paymentOrder;
            }
            default: {
                // Any other kind, including 27, treats the input as a Throwable and emits it
                // through Maybe.error as the cause of a new Exception.
                final Throwable t = (Throwable)o;
                return Maybe.error(new Exception("Error on geocoding on android platform.", t));
            }

        }
    }

    @Override
    public boolean test(final Object o) {
        switch (kind) {

            case 4: {
                // Kinds 4 to 7 all pass the Boolean through unchanged; a null value throws
                // NullPointerException on unboxing.
                return (Boolean)o;
            }
            case 5: {
                return (Boolean)o;
            }
            case 6: {
                return (Boolean)o;
            }
            case 7: {
                return (Boolean)o;
            }
            case 27: {
                // Kind 27 passes an order only once it has left both processing states. For
                // example, PROCESSING_3DS returns false and any other status returns true.
                final PaymentOrderStatus paymentOrderStatus = ((PaymentOrder)o).paymentOrderStatus;
                return paymentOrderStatus != PaymentOrderStatus.PROCESSING_3DS && paymentOrderStatus != PaymentOrderStatus.PROCESSING;
            }
            default: {
                // Any other kind passes only a present Optional that holds a
                // ResultLauncherActivity; an empty Optional gives false.
                final Optional optional2 = (Optional)o;
                return optional2.isPresent() && optional2.get() instanceof ResultLauncherActivity;
            }

        }
    }
}

package app.rx;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.NoSuchElementException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Rx helpers (disposing, scheduling, sharing, reading the latest value) and the field headers
 * of the safe-parcelable layout: each field is an int header (size in the high 16 bits and
 * field id in the low 16 bits, or 0xFFFF and a following int size) and its payload.
 */
public final class DisposableUtils {

    private static final int LONG_SIZE_MARK = 0xFFFF0000;

    private DisposableUtils() {
    }

    /** Disposes the subscription if there is one and it is still live. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static Maybe applySchedulers(Maybe maybe) {
        return maybe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs the source once for all subscribers and replays its result to later ones. */
    public static Maybe share(Maybe maybe) {
        return maybe.cache();
    }

    /** The most recent value of the stream without waiting; null when it has none yet. */
    public static Object latestValue(Observable observable) {
        if (observable instanceof BehaviorSubject) {
            return ((BehaviorSubject) observable).getValue();
        }
        // blockingMostRecent takes no null start value: a marker stands for "none yet".
        Object none = new Object();
        Object value = observable.blockingMostRecent(none).iterator().next();
        return value == none ? null : value;
    }

    public static Object blockingValue(Observable observable) {
        return latestValue(observable);
    }

    public static Object lastValue(Observable observable) {
        return latestValue(observable);
    }

    /** The most recent value of the stream; fails when it has none yet. */
    public static Object requireValue(Observable observable) {
        Object value = latestValue(observable);
        if (value == null) {
            throw new NoSuchElementException("The stream has no value yet");
        }
        return value;
    }

    public static Object requireNonNullValue(Observable observable) {
        return requireValue(observable);
    }

    public static void disposeQuietly(Disposable disposable) {
        dispose(disposable);
    }

    // ---- safe-parcelable headers ----

    /** Starts an object or a variable-size field; returns the payload start for finishHeader. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(LONG_SIZE_MARK | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    /** Writes the payload size counted from start into the header before it. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }

    /** The header of a fixed-size field, e.g. size 4 for an int and 8 for a long. */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(LONG_SIZE_MARK | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    /** A string field; a null string writes no field, so the reader keeps its default. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    /** The count, then each element as a size-prefixed parcelable (0 for a null element). */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeInt(values.length);
        for (Parcelable value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int sizePos = parcel.dataPosition();
                parcel.writeInt(1);
                int valueStart = parcel.dataPosition();
                value.writeToParcel(parcel, flags);
                int end = parcel.dataPosition();
                parcel.setDataPosition(sizePos);
                parcel.writeInt(end - valueStart);
                parcel.setDataPosition(end);
            }
        }
        finishHeader(parcel, start);
    }

    /** A list of parcelables in the array's layout (written with flags 0); a null list writes no field. */
    public static void writeTypedList(Parcel parcel, int id, java.util.List<? extends Parcelable> values) {
        if (values == null) {
            return;
        }
        writeParcelableArray(parcel, id, values.toArray(new Parcelable[0]), 0);
    }
}

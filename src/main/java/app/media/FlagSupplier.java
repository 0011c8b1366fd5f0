/*
 * Bundles unrelated callbacks into one class whose type, fixed in the constructor, picks the
 * behavior of the switching methods. zza reads one configuration value per type: each case first
 * casts and null-checks an object fetched through a static field, then returns another static
 * field's a() result as a Long, Integer, String or Boolean. build hands Glide a URL loader,
 * setDataSource points a MediaMetadataRetriever at a ParcelFileDescriptor, and the remaining
 * callbacks do nothing. toString, clone and equals give type 22 and type 27 their own behavior.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.L3;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v4_2;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.UrlLoader;

import java.io.InputStream;

public final class FlagSupplier implements NavigationRouter, ModelLoaderFactory, frames.FrameConsumer, frames.DataSourceSetter, release.ReleasableSource, streams.StreamCloser, signals.SignalEmitter {
    public final int type;

    public FlagSupplier(int i) {
        this.type = i;
    }

    @Override
    public Object zza() {
        // Types 0 to 12 each read one value; every other type, including 22 and 27, takes the
        // default branch.
        switch (this.type) {
            // In each case the first line discards its result: the casts and getClass() only check
            // it, so a null result throws NullPointerException and a wrong type throws
            // ClassCastException before the value is read.
            case 0:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                Long l = (Long) f3_2.e.a();
                // getClass() turns a null value into an immediate NullPointerException instead of
                // returning null to the caller.
                l.getClass();
                return l;
            case 1:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                // The (int) cast keeps only the low 32 bits of the Long: 42L gives 42, but
                // 4294967297L gives 1.
                return Integer.valueOf((int) ((Long) f3_2.o.a()).longValue());
            case 2:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                return Integer.valueOf((int) ((Long) f3_2.t.a()).longValue());
            case 3:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                // String results are only cast, so a null value is returned as null rather than
                // throwing.
                return (String) f3_2.g.a();
            case 4:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                return (String) f3_2.y.a();
            case 5:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                Long l2 = (Long) f3_2.F.a();
                l2.getClass();
                return l2;
            case 6:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                return (String) f3_2.f.a();
            case 7:
                ((K3_2) (L3) I3_2.b.get()).getClass();
                Boolean bool = (Boolean) K3_2.c.a();
                bool.getClass();
                return bool;
            case 8:
                ((m3_2) (n3) k3_2.b.get()).getClass();
                Boolean bool2 = (Boolean) m3_2.d.a();
                bool2.getClass();
                return bool2;
            case 9:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                return Integer.valueOf((int) ((Long) f3_2.P.a()).longValue());
            case 10:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                return (String) f3_2.C.a();
            case 11:
                ((b4_2) (Y3_2) Z3_2.b.get()).getClass();
                Boolean bool3 = (Boolean) b4_2.a.a();
                bool3.getClass();
                return bool3;
            case 12:
                ((f3_2) (c3_2) d3_2.b.get()).getClass();
                return Integer.valueOf((int) ((Long) f3_2.X.a()).longValue());
            default:
                ((u4_2) (v4_2) s4_2.b.get()).getClass();
                Boolean bool4 = (Boolean) u4_2.i.a();
                bool4.getClass();
                return bool4;
        }
    }

    /**
     * No-op: the bitmap is neither put back in the pool nor recycled.
     */
    @Override
    public void recycleBitmap(BitmapPool bitmapPool, Bitmap bitmap) {
    }

    @Override
    public void emptyConsume(Object obj) {
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ParcelFileDescriptor or this throws ClassCastException; the descriptor is
        // not closed here.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory modelRegistry) {
        // Returns a loader for URL models that delegates to whatever loader the registry gives for
        // GlideUrl to InputStream.
        return new UrlLoader(modelRegistry.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public String toString() {
        // Type 22 prints "null" and type 27 prints "EmptyConsumer"; all others use Object's
        // class-name and hash form.
        switch (this.type) {
            case 22:
                return "null";
            case 27:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Type 22 hands back the same instance instead of a copy; other types defer to
        // Object.clone.
        switch (this.type) {
            case 22:
                return this;
            default:
                return super.clone();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // For a non-null argument, type 22 is equal only to itself; other types use Object's
        // identity test.
        switch (this.type) {
            case 22:
                if (obj != null) {
                    return obj == this;
                }
                return true;
            default:
                return super.equals(obj);
        }
    }
}

/*
 * Bundles many single-method interfaces into one class whose int mode, set once in the
 * constructor, chooses what supply() returns. Most of the other interface methods do nothing or
 * return null. create and close manage a cached thread pool, handleError rethrows its argument
 * unchanged, and getPackageSignatures reads signatures from the package manager. PerfLogger
 * creates one static instance with mode 0 and shares it, and supply() handles that mode in its
 * default branch.
 */
package firebase.perf.logging;

import dispatch.CardExpiry;
import dispatch.ExpiryCallback;

import cache.CacheKey;
import cache.FileCache;

import core.PayoutStatus;
import core.DebugTrap;

import data.DataErrorHandler;
import data.DataException;

import digest.DigestUpdater;

import media.MediaListener;
import media.NavigationRouter;

import app.switchmap.MultiTypeHolder;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.A4_2;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.B4_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.H3_2;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.y4_2;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlagValueSupplier implements DataErrorHandler, ExpiryCallback, FileCache, PayoutStatus, DigestUpdater, MediaListener, NavigationRouter {
    /**
     * Shared instance, created lazily by the PerfLogger constructor under the FlagValueSupplier
     * class lock; nothing in this class sets it.
     */
    public static FlagValueSupplier instance;

    public FlagValueSupplier(int i) {
        this.mode = i;
    }

    /**
     * Declared after the constructor but final and assigned exactly once there. Values 15 to 28
     * select named cases in supply().
     */
    public final int mode;

    @Override
    public String lookup(String str, String str2) {
        // Returns null whatever keys are passed.
        return null;
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public Object create() {
        // Each call builds a new unbounded cached thread pool whose threads come from a factory
        // given the name pattern grpc-okhttp-%d. The caller owns the pool and must hand it to
        // close.
        return Executors.newCachedThreadPool(DebugTrap.newThreadFactory("grpc-okhttp-%d"));
    }

    /**
     * Expects an object returned by create(); anything that is not an ExecutorService throws
     * ClassCastException. shutdown lets submitted tasks finish but refuses new ones.
     */
    @Override
    public void close(Object obj) {
        ((ExecutorService) ((Executor) obj)).shutdown();
    }

    @Override
    public void put(CacheKey data, MultiTypeHolder multiTypeHolder) {
    }

    @Override
    public Object handleError(DataException error) {
        // The error is thrown and caught as Throwable only to pass it through rethrow, so
        // handleError never returns normally and callers see the original DataException.
        try {
            throw error;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public File getFile(CacheKey cachedAd) {
        return null;
    }

    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which fills the signatures array. An unknown
        // package name throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public void handle(CardExpiry cardExpiry) {
    }

    @Override
    public void onEvent(int i) {
    }

    // Returns the measurement flag value selected by mode.
    @Override
    public Object supply() {
        // Each case first calls get() on one class's static field b, then reads a value from
        // another static field and unboxes it. The result is boxed again as Object, so callers
        // receive a Boolean, Integer, Long or String depending on mode.
        switch (this.mode) {
            case 15:
                s4_2.b.get();
                return ((Boolean) u4_2.e.a()).booleanValue();
            case 16:
                y4_2.b.get();
                return ((Boolean) A4_2.a.a()).booleanValue();
            case 17:
                B3_2.b.get();
                return ((Boolean) D3_2.a.a()).booleanValue();
            case 18:
                U3_2.b.get();
                return ((Boolean) W3_2.b.a()).booleanValue();
            case 19:
                e3_2.b.get();
                return ((Boolean) g3_2.a.a()).booleanValue();
            case 20:
                q3_2.b.get();
                return ((Boolean) s3_2.a.a()).booleanValue();
            case 21:
                Z2_2.b.get();
                return ((Boolean) a3_2.a.a()).booleanValue();
            case 22:
                d3_2.b.get();
                // Narrowing long to int keeps only the low 32 bits, so 4294967297 becomes 1 and
                // 2147483648 becomes -2147483648. Case 28 narrows the same way.
                return (int) ((Long) f3_2.Q.a()).longValue();
            case 23:
                d3_2.b.get();
                return (String) f3_2.l.a();
            case 24:
                d3_2.b.get();
                return ((Long) f3_2.N.a()).longValue();
            case 25:
                d3_2.b.get();
                return ((Long) f3_2.v.a()).longValue();
            case 26:
                d3_2.b.get();
                return ((Long) f3_2.M.a()).longValue();
            case 27:
                H3_2.b.get();
                return ((Boolean) J3_2.a.a()).booleanValue();
            case 28:
                d3_2.b.get();
                return (int) ((Long) f3_2.r.a()).longValue();
            // Every mode outside 15 to 28 lands here and returns a long, including the 0 that
            // PerfLogger passes.
            default:
                m4_2.b.get();
                return ((Long) o4_2.e.a()).longValue();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw rethrow(th), which
        // the compiler treats as ending the branch.
        throw (T) throwable;
    }
}

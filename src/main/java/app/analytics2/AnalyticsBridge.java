/*
 * Adapts a k0_2 measurement service to the P0_2 interface by forwarding each call to it. Event and
 * id methods wrap their arguments in a task object, hand it to the service's e method and return
 * nothing. h, j and zza(String) call the service directly and return its answer. The string
 * getters and zza() post a task that fills a W_2 holder, then wait on that holder for a bounded
 * time and return what it gives back.
 */
package app.analytics2;

import M3.P0_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.v0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements P0_2 {
    public final k0_2 service;

    public AnalyticsBridge(k0_2 service) {
        this.service = service;
    }

    @Override
    public void a(String id) {
        k0_2 s = this.service;
        // getClass() only forces a NullPointerException here if service is null, before any task
        // is built; the other forwarding methods repeat this idiom.
        s.getClass();
        // a and i build the same s0_2 task and differ only in its flag, 1 here and 0 in i.
        s.e(new s0_2(s, id, 1));
    }

    @Override
    public void f(Bundle parameters) {
        k0_2 s = this.service;
        s.getClass();
        s.e(new q0_2(s, parameters, 0));
    }

    @Override
    public void g(String origin, String name, Bundle parameters) {
        k0_2 s = this.service;
        s.getClass();
        s.e(new o0_2(s, origin, name, parameters, 0));
    }

    @Override
    public List h(String origin, String name) {
        k0_2 s = this.service;
        return s.c(origin, name);
    }

    @Override
    public void i(String id) {
        k0_2 s = this.service;
        s.getClass();
        s.e(new s0_2(s, id, 0));
    }

    @Override
    public Map j(String origin, String name, boolean y) {
        k0_2 s = this.service;
        return s.d(origin, name, y);
    }

    @Override
    public void k(String origin, String name, Bundle parameters) {
        k0_2 s = this.service;
        s.getClass();
        s.e(new v0_2(s, origin, name, parameters, true));
    }

    @Override
    public int zza(String appId) {
        k0_2 s = this.service;
        return s.a(appId);
    }

    @Override
    public String zzf() {
        k0_2 s = this.service;
        s.getClass();
        W_2 holder = new W_2();
        // Each getter passes t0_2 its own selector (0 to 4) to pick which value the task fetches
        // into the holder.
        s.e(new t0_2(s, holder, 2));
        // This getter waits with a limit of 50, a tenth of the 500 the other getters pass.
        return holder.H(50L);
    }

    @Override
    public String zzg() {
        k0_2 s = this.service;
        s.getClass();
        W_2 holder = new W_2();
        s.e(new t0_2(s, holder, 3));
        return holder.H(500L);
    }

    @Override
    public String zzh() {
        k0_2 s = this.service;
        s.getClass();
        W_2 holder = new W_2();
        s.e(new t0_2(s, holder, 4));
        return holder.H(500L);
    }

    @Override
    public String zzi() {
        k0_2 s = this.service;
        s.getClass();
        W_2 holder = new W_2();
        s.e(new t0_2(s, holder, 0));
        return holder.H(500L);
    }

    @Override
    public long zza() {
        k0_2 s = this.service;
        s.getClass();
        W_2 holder = new W_2();
        s.e(new t0_2(s, holder, 1));
        // When no Long comes back from the holder, a locally generated value is returned instead.
        Long result = (Long) W_2.c(holder.b(500L), Long.class);
        long value;
        if (result == null) {
            long nano = System.nanoTime();
            // s.b.getClass() only null-checks that field; the time itself comes from
            // System.currentTimeMillis.
            s.b.getClass();
            long clockValue = System.currentTimeMillis();
            Random random = new Random(nano ^ clockValue);
            // The Random seed is nanoTime XOR wall-clock time, and the shared counter s.f is
            // bumped first, so with f at 4 the result is 5 plus random.nextLong(), wrapping on
            // long overflow.
            s.f++;
            long next = s.f;
            value = next + random.nextLong();
        } else {
            value = result.longValue();
        }
        return value;
    }
}

// Stand-in for play-services-measurement's SDK-side measurement interface (measurement internals, not served; obfuscated name): the calls the measurement SDK makes on its service.
package M3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface P0_2 {
    /** Ends the exposure of an ad unit. */
    void a(String adUnitId);

    /** Sets a conditional user property given as a bundle. */
    void f(Bundle parameters);

    /** Clears the conditional user property of the name. */
    void g(String origin, String name, Bundle parameters);

    /** The conditional user properties of the origin whose names start with the prefix. */
    List h(String origin, String namePrefix);

    /** Begins the exposure of an ad unit. */
    void i(String adUnitId);

    /** The user properties of the origin whose names start with the prefix. */
    Map j(String origin, String namePrefix, boolean includeInternal);

    /** Logs an event. */
    void k(String origin, String name, Bundle parameters);

    /** How many user properties the app may set. */
    int zza(String appId);

    /** The GMP app id. */
    String zzf();

    /** The name of the screen shown now. */
    String zzg();

    /** The class of the screen shown now. */
    String zzh();

    /** The app instance id. */
    String zzi();

    /** A new event id. */
    long zza();
}

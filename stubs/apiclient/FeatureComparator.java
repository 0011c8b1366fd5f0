// Stand-in for play-services-base's module-install feature ordering (moduleinstall internals, obfuscated in the library): features by name, then by version.
package apiclient;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

public final class FeatureComparator implements Comparator<Feature> {
    public static final FeatureComparator INSTANCE = new FeatureComparator();

    @Override
    public int compare(Feature first, Feature second) {
        int byName = first.getName().compareTo(second.getName());
        return byName != 0 ? byName : Long.compare(first.getVersion(), second.getVersion());
    }
}

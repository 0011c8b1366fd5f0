package app.checks;

import app.payment3.Location2;
import app.route3.Vertex;
import app.util4.GeoMath;

import java.util.List;

/**
 * Scores for the route tree's candidate vertices. Suddenness is how far a fix jumps from the one
 * before it, in units of the two fixes' combined accuracy; a fork's score is the mean suddenness of
 * its vertices and a branch's the sum, lower being the more likely path.
 */
public final class CollectionChecks {
    /** Accuracy assumed, in metres, for a fix that reports none. */
    public static final float DEFAULT_ACCURACY_M = 10f;

    private CollectionChecks() {
    }

    public static float suddenness(Location2 from, Location2 to) {
        float[] result = new float[1];
        GeoMath.distanceAndBearing(from.latitude, from.longitude, to.latitude, to.longitude, result);
        float spread = accuracyOf(from) + accuracyOf(to);
        return result[0] / spread;
    }

    /** Mean suddenness of the fork's vertices; an empty fork scores 0. */
    public static double forkScore(List fork) {
        if (fork.isEmpty()) {
            return 0d;
        }
        return branchScore(fork) / fork.size();
    }

    /** Sum of the suddenness of the branch's vertices. */
    public static double branchScore(List branch) {
        double sum = 0d;
        for (Object vertex : branch) {
            if (vertex != null) {
                sum += ((Vertex) vertex).getInitialSuddenness();
            }
        }
        return sum;
    }

    /**
     * Whether every element of the list equals the first, so that one element stands for all (the
     * fare screen shows the first tariff's own name only then). An empty list counts as homogeneous.
     */
    public static boolean isHomogeneous(List list) {
        if (list.isEmpty()) {
            return true;
        }
        Object first = list.get(0);
        for (Object item : list) {
            if (!java.util.Objects.equals(first, item)) {
                return false;
            }
        }
        return true;
    }

    private static float accuracyOf(Location2 location) {
        return location.accuracy > 0f ? location.accuracy : DEFAULT_ACCURACY_M;
    }
}

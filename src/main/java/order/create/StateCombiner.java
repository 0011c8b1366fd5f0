/*
 * Reduces the latest input flag, result flag, point state and error flag to one PointInfo,
 * checking them in a fixed priority order.
 */
package order.create;

import app.presenter.state.PointInfo;

import io.reactivex.rxjava3.functions.Function4;

public final class StateCombiner implements Function4 {
    public final boolean isCancelling;
    public final boolean isRetry;

    public StateCombiner(boolean isCancelling, boolean isRetry) {
        this.isCancelling = isCancelling;
        this.isRetry = isRetry;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        PointInfo pointInfo = (PointInfo) obj3;
        Boolean bool3 = (Boolean) obj4;
        // A true first input wins over everything else. Next, cancelling, retry or a false fourth
        // flag give PointInfo(1). Otherwise a true second flag gives PointInfo(2), and a false one
        // passes the point state through, so (false, false, p, true) returns p.
        if (bool.booleanValue()) {
            return new PointInfo(4, null);
        }
        if (this.isCancelling || this.isRetry || !bool3.booleanValue()) {
            return new PointInfo(1, null);
        }
        return !bool2.booleanValue() ? pointInfo : new PointInfo(2, null);
    }
}

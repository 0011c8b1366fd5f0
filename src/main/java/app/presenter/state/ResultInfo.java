/*
 * Immutable pair of a RoutePoint and a boolean flag, both stored as given.
 */
package app.presenter.state;

import app.route.RoutePoint;

public final class ResultInfo {
    public final RoutePoint result;
    public final boolean flag;

    public ResultInfo(RoutePoint result, boolean flag) {
        this.result = result;
        this.flag = flag;
    }
}

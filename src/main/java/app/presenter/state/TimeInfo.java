/*
 * Immutable pair of a nullable Long time and a boolean flag.
 */
package app.presenter.state;

public final class TimeInfo {
    public final boolean flag;
    public final Long time;

    public TimeInfo(Long time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }
}

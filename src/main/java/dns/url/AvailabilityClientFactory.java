package dns.url;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps every emission to the value it was built with (mode 0): each url-update signal of the
 * manager's urlsSubject re-emits the merged url list computed before.
 */
public final class AvailabilityClientFactory implements Function {
    public final int mode;
    public final Object value;

    public AvailabilityClientFactory(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public Object apply(Object signal) {
        return this.value;
    }
}

package filter;

import app.format2.DnsData;
import app.format2.DnsSource;
import app.format2.HostPair;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stream filters over cached DNS records; the kind selects the test.
 */
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        DnsData entry = (DnsData) obj;
        switch (this.kind) {
            // Kind 4: records that came from the given source.
            case 4:
                return entry.source == (DnsSource) this.target;
            // Kind 5: records resolved for the request's subnet (none for a plain host lookup).
            default:
                return Objects.equals(entry.fromSubnet, ((HostPair) this.target).second);
        }
    }
}

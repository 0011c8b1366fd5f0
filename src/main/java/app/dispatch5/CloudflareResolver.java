/*
 * Resolves a host name over DNS-over-HTTPS against one fixed address. The first element of the
 * HostPair is encoded by ArgChecks.encodeDnsQuery into the dns parameter and sent by GET with an
 * Accept header for application/dns-message. The response is mapped through DispatchFunction(19).
 * The second element of the pair is not used, and no other server is tried.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.Collections;
import java.util.List;

import app.format2.HostPair;
import app.sync.DispatchFunction;
import app.support.ApiClient;
import app.util4.KeyValueEntry;
import app.checks.ArgChecks;
import resolver.DohResolver;
import app.util.StringUtils;

public final class CloudflareResolver implements DohResolver {
    public static final List HEADERS = Collections.singletonList(new KeyValueEntry("Accept", "application/dns-message"));
    public final ApiClient client;

    public CloudflareResolver(ApiClient apiClient) {
        this.client = apiClient;
    }

    @Override
    public final Single resolve(HostPair hostPair) {
        String query = ArgChecks.encodeDnsQuery(Collections.singletonList(hostPair.first));
        Single singleGet = this.client.get(StringUtils.concat("https://1.1.1.1/", "dns-query?dns=".concat(query)), HEADERS);
        DispatchFunction dispatchFunction = new DispatchFunction(19);
        return new SingleMap(singleGet, dispatchFunction);
    }
}

/*
 * DNS resolver over three OpenDNS endpoints that always sends a binary dns-message query. The
 * pair's first element is encoded, the request is deferred through SwitchSupplier with a
 * LambdaDispatcher that carries the query, and the response is mapped through
 * DispatchFunction(19). Unlike ListenerHolder, it sends no Host header and ignores the pair's
 * second element.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.authentication.SwitchSupplier;
import app.dispatch4.LambdaDispatcher;
import app.format2.HostPair;
import app.support.ApiClient;
import app.sync.DispatchFunction;
import app.util4.KeyValueEntry;
import app.checks.ArgChecks;
import resolver.DnsResolverFallback;

public final class ListenerRegistry implements DnsResolverFallback {
    public static final ArrayList ENDPOINTS;
    public static final List HEADERS = Collections.singletonList(new KeyValueEntry("Accept", "application/dns-message"));
    public final ApiClient client;

    static {
        // SuccessCallback mode 1 moves a server to the front of this list, so this is only the
        // starting order.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("https://208.67.222.222/");
        arrayList.add("https://208.67.220.220/");
        arrayList.add("https://doh.opendns.com/");
        ENDPOINTS = arrayList;
    }

    public ListenerRegistry(ApiClient apiClient) {
        this.client = apiClient;
    }

    @Override
    public final Single resolve(HostPair hostPair) {
        String query = ArgChecks.encodeDnsQuery(Collections.singletonList(hostPair.first));
        SingleDefer defer = new SingleDefer(new SwitchSupplier(6, this, new LambdaDispatcher(1, this, query)));
        DispatchFunction dispatchFunction = new DispatchFunction(19);
        return new SingleMap(defer, dispatchFunction);
    }
}

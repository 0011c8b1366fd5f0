/*
 * DNS resolver over three Google endpoints, two bare addresses and one host name. resolve sends a
 * JSON query when the pair's second element yields a subnet, and a binary dns-message query
 * otherwise. Both kinds are deferred through SwitchSupplier with a RequestFunction that builds the
 * request for each server, and the result passes through the DispatchFunction for that format.
 * ENDPOINTS is shared and mutable, and SuccessCallback reorders it while holding a lock on the
 * list.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.authentication.SwitchSupplier;
import app.format2.HostPair;
import app.sync.DispatchFunction;
import app.support.ApiClient;
import app.util4.CollectionUtils;
import app.util4.KeyValueEntry;
import app.checks.ArgChecks;
import app.text.TextFormatter;
import resolver.DnsResolver;
import app.util.StringUtils;

public final class ListenerHolder implements DnsResolver {
    public static final ArrayList ENDPOINTS;
    public static final List HEADERS;
    public static final List HOST_HEADER;
    public final ApiClient client;

    static {
        // Host dns.google is sent with every request, including those addressed to the bare IP
        // endpoints.
        KeyValueEntry[] keyValueEntryArr = {new KeyValueEntry("Host", "dns.google"), new KeyValueEntry("Accept", "application/dns-message")};
        HEADERS = Arrays.asList(keyValueEntryArr);
        HOST_HEADER = Collections.singletonList(new KeyValueEntry("Host", "dns.google"));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("https://8.8.8.8/");
        arrayList.add("https://8.8.4.4/");
        arrayList.add("https://dns.google/");
        ENDPOINTS = arrayList;
    }

    public ListenerHolder(ApiClient apiClient) {
        this.client = apiClient;
    }

    @Override
    public final Single resolve(HostPair hostPair) {
        String clientSubnet = hostPair.second;
        String subnet = CollectionUtils.emptyToNull(clientSubnet);
        String name = hostPair.first;
        if (subnet != null) {
            // JSON API request, optionally with the EDNS client subnet
            String path = TextFormatter.concat("resolve?name=", name, "&type=A");
            String query = clientSubnet != null ? StringUtils.join(path, "&edns_client_subnet=", clientSubnet) : path;
            SingleDefer defer = new SingleDefer(new SwitchSupplier(5, this, new RequestFunction(this, query, 0)));
            DispatchFunction dispatchFunction = new DispatchFunction(20);
            return new SingleMap(defer, dispatchFunction);
        }
        String query = ArgChecks.encodeDnsQuery(Collections.singletonList(name));
        // RequestFunction mode 1 places this encoded query after dns-query?dns= on each server
        // URL.
        SingleDefer defer = new SingleDefer(new SwitchSupplier(5, this, new RequestFunction(this, query, 1)));
        DispatchFunction dispatchFunction = new DispatchFunction(19);
        return new SingleMap(defer, dispatchFunction);
    }
}

/*
 * Builds the HTTP request for ListenerHolder, using the server URL passed to apply. Mode 0 appends
 * the JSON query to the server, sends a GET with only the Host header, and maps the response in
 * three steps ending in GeocodeMapper. Mode 1 appends dns-query?dns= and the encoded query, and
 * sends it with both the Host and Accept headers.
 */
package app.dispatch5;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

import app.support.ApiClient;
import app.support.GeocodeMapper;
import app.support.HttpResponseMapper;
import dns.url.FunctionAdapter;

public final class RequestFunction implements Function {
    public final int mode;
    public final ListenerHolder resolver;
    public final String query;

    public RequestFunction(ListenerHolder listenerHolder, String str, int i) {
        this.mode = i;
        this.resolver = listenerHolder;
        this.query = str;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        switch (i) {
            case 0:
                ListenerHolder listenerHolder = this.resolver;
                listenerHolder.getClass();
                String str2 = str + this.query;
                FunctionAdapter functionAdapter = new FunctionAdapter(4);
                ApiClient apiClient = listenerHolder.client;
                apiClient.getClass();
                HttpResponseMapper httpResponseMapper = new HttpResponseMapper(apiClient, 1);
                Single single = apiClient.request("GET", str2, ListenerHolder.HOST_HEADER, httpResponseMapper);
                SingleMap singleMap = new SingleMap(single, new HttpResponseMapper(apiClient, 3));
                GeocodeMapper geocodeMapper = new GeocodeMapper(functionAdapter, 1);
                return new SingleMap(singleMap, geocodeMapper);
            default:
                ListenerHolder listenerHolder2 = this.resolver;
                listenerHolder2.getClass();
                String str3 = str + "dns-query?dns=" + this.query;
                List list2 = ListenerHolder.HEADERS;
                return listenerHolder2.client.get(str3, list2);
        }
    }
}

/*
 * Implements several small RxJava Functions in one class, chosen by kind. Kinds 0 and 1 and the
 * default set an HttpURLConnection's request method and return TRUE; kinds 2 and 3 read a buffered
 * response body as bytes or as UTF-8 text. ApiClient uses kind 1 as the GET parser, kind 2 after
 * GET and kind 3 after POST.
 */
package app.support;

import io.reactivex.rxjava3.functions.Function;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import app.server.SdkConfig;

public final class HttpResponseMapper implements Function {
    public final int kind;
    public final ApiClient client;

    public HttpResponseMapper(ApiClient apiClient, int i_3) {
        this.kind = i_3;
        this.client = apiClient;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        switch (this.kind) {
            case 0:
                HttpURLConnection httpURLConnection = (HttpURLConnection) obj;
                ApiClient apiClient = this.client;
                apiClient.getClass();
                // Only HTTPS connections get the delegating hostname verifier, but every
                // connection passed to kind 0 is set to GET. Reading SdkConfig.instance first
                // throws NullPointerException if it is unset.
                if (httpURLConnection instanceof HttpsURLConnection) {
                    SdkConfig.instance.getClass();
                    ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new DelegatingHostnameVerifier());
                }
                httpURLConnection.setRequestMethod("GET");
                return Boolean.TRUE;
            case 1:
                HttpURLConnection httpURLConnection2 = (HttpURLConnection) obj;
                apiClient = this.client;
                apiClient.getClass();
                httpURLConnection2.setRequestMethod("GET");
                return Boolean.TRUE;
            case 2:
                ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) obj;
                apiClient = this.client;
                apiClient.getClass();
                return byteArrayOutputStream.toByteArray();
            case 3:
                ByteArrayOutputStream byteArrayOutputStream2 = (ByteArrayOutputStream) obj;
                apiClient = this.client;
                apiClient.getClass();
                // The whole buffer is decoded, and malformed UTF-8 sequences are replaced rather
                // than raising an error.
                return byteArrayOutputStream2.toString("UTF-8");
            default:
                HttpURLConnection httpURLConnection3 = (HttpURLConnection) obj;
                apiClient = this.client;
                apiClient.getClass();
                // The default branch covers every kind above 3 and any negative kind. It sets the
                // HEAD method, which requests headers only.
                httpURLConnection3.setRequestMethod("HEAD");
                return Boolean.TRUE;
        }
    }
}

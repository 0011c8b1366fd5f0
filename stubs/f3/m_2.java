// Stand-in for Play services' PendingResultUtil response converter (play-services-base internals): puts a call's result into its response.
package f3;

public final class m_2 {
    public final N3.d_2 response;

    public m_2(N3.d_2 response) {
        this.response = response;
    }

    public N3.d_2 convert(Object result) {
        response.a = result;
        return response;
    }
}

// Stand-in for FIAM's InAppMessagingSdkServingGrpc (firebase-inappmessaging, not served): the fetch method's descriptor, made once.
package r6;

public final class l_2 {
    public static volatile He.d0_2 a;

    private l_2() {
    }
}

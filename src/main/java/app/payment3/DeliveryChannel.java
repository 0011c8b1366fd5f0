/*
 * Lists four delivery channels whose integer codes 0 to 3 are the values written to and read from
 * field 5 of the request.
 */
package app.payment3;

public enum DeliveryChannel {
    SERVER_SMS(0),
    SERVER_CALL(1),
    EMAIL(2),
    SERVER_MISSED_CALL(3);

    public final int code;

    DeliveryChannel(int code) {
        this.code = code;
    }
}

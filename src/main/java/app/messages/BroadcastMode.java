/*
 * Three broadcast modes as plain constants, with no numeric code attached.
 */
package app.messages;

public enum BroadcastMode {

    NOT_SUPPORTED,

    INSTANT_BROADCAST,

    DELAYED_BROADCAST,
    ;

}

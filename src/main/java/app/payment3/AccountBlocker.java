/*
 * Two enum constants, each holding a fixed integer in its public code field.
 */
package app.payment3;

public enum AccountBlocker
{
    HAS_ACTIVE_ORDERS( 1 ),
    HAS_WALLET_DEBT( 2 ),

    ;

    public final int code;

    AccountBlocker( final int code )
    {
        this.code = code;
    }
}

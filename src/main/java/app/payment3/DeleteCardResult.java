package app.payment3;

/**
 * The codes are the wire values that DeleteCardResponse reads and writes.
 */
public enum DeleteCardResult
{

    ERROR( -1 ),
    OK( 0 ),
    CARD_HAS_ACTIVE_PAYMENTS( 1 ),

    ;

    public final int code;

    DeleteCardResult( final int code )
    {
        this.code = code;
    }
}

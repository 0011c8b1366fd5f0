package app.payment3;

/**
 * The bit-style values are 1 and 2; no zero value is defined.
 */
public enum ContactType
{
    PHONE( 0x01 ),
    EMAIL( 0x02 ),
    ;

    public final int value;

    ContactType( int v )
    {
        value = v;
    }
}

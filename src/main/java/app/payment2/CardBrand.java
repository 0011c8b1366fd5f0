package app.payment2;

/**
 * The card network of a card account, as the server codes it (field 14 of CardAccount). The codes
 * are those of app.payment3.CardType2 (1 to 22 with no 7), which CardItem maps them back through;
 * fromCode gives null for any other code.
 */
public enum CardBrand {
    VISA(1),
    MASTER_CARD(2),
    AMERICAN_EXPRESS(3),
    DISCOVER(4),
    JCB(5),
    CARTE_BLANCHE(6),
    DINERS_CLUB_INTERNATIONAL(8),
    LASER(9),
    MAESTRO(10),
    SOLO(11),
    SWITCH(12),
    UNKNOWN(13),
    BELKART(14),
    UATP(15),
    RUPAY(16),
    UNIONPAY(17),
    ELO(18),
    CABAL(19),
    MADA(20),
    HIPERCARD(21),
    CODENSA(22);

    public final int code;

    CardBrand(int i) {
        this.code = i;
    }

    public static CardBrand fromCode(int i) {
        for (CardBrand brand : values()) {
            if (brand.code == i) {
                return brand;
            }
        }
        return null;
    }
}

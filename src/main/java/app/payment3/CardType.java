/*
 * Plain enum of card types with no fields. ordinal() follows declaration order, so reordering the
 * constants changes their ordinals.
 */
package app.payment3;

public enum CardType {
    VISA,

    MASTER_CARD,

    AMERICAN_EXPRESS,

    DISCOVER,

    JCB,

    CARTE_BLANCHE,

    DINERS_CLUB_INTERNATIONAL,

    LASER,

    MAESTRO,

    SOLO,

    SWITCH,

    UNKNOWN,

    BELKART,

    UATP,

    RUPAY,

    UNIONPAY,

    ELO,

    CABAL,

    MADA,

    HIPERCARD,

    CODENSA;

    CardType() {}
}

/*
 * Lists twenty card brands, each with a numeric id from 1 to 20, a display label and a network
 * code derived from the id at construction. networkCode supplies the code field as each constant
 * is built, and fromId turns a numeric id back into its constant.
 */
package app.payment3;

public enum CardBrand {
    AMEX(1, "AmEx"),
    BANCOMAT(2, "Bancomat"),
    BANCONTACT(3, "Bancontact"),
    CARTES_BANCAIRES(4, "CartesBancaires"),
    CHINA_UNION_PAY(5, "ChinaUnionPay"),
    DANKORT(6, "Dankort"),
    DISCOVER(7, "Discover"),
    EFTPOS(8, "Eftpos"),
    ELECTRON(9, "Electron"),
    ELO(10, "Elo"),
    GIROCARD(11, "girocard"),
    INTERAC(12, "Interac"),
    JCB(13, "jcb"),
    MADA(14, "mada"),
    MAESTRO(15, "Maestro"),
    MASTER_CARD(16, "MasterCard"),
    MIR(17, "Mir"),
    PRIVATE_LABEL(18, "PrivateLabel"),
    VISA(19, "Visa"),
    V_PAY(20, "VPay");

    /**
     * Unique per constant; it is the value fromId switches on and the input networkCode maps.
     */
    public final int id;
    public final String label;
    /**
     * The brand's network code as CardType2 numbers it (what CardItem maps back through
     * CardType2.fromCode); 0, which CardType2 doesn't know, for a brand it has no network for.
     */
    public final int code;

    CardBrand(int id, String label) {
        this.id = id;
        this.label = label;
        this.code = networkCode(id);
    }

    /**
     * Maps a brand id to its network code; nine brands have one and every other id falls to 0. For
     * example VISA (id 19) gets 1, MASTER_CARD (16) gets 2, AMEX (1) gets 3, and BANCOMAT (2) gets
     * 0.
     */
    private static int networkCode(int id) {
        switch (id) {
            case 1:
                return 3;
            case 5:
                return 17;
            case 7:
                return 4;
            case 10:
                return 18;
            case 13:
                return 5;
            case 14:
                return 20;
            case 15:
                return 10;
            case 16:
                return 2;
            case 19:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns null for any id outside 1 to 20, so callers must handle an unknown brand; the ids
     * here match the id each constant was built with.
     */
    public static CardBrand fromId(int cardBrandId) {
        switch (cardBrandId) {
            case 1:
                return AMEX;
            case 2:
                return BANCOMAT;
            case 3:
                return BANCONTACT;
            case 4:
                return CARTES_BANCAIRES;
            case 5:
                return CHINA_UNION_PAY;
            case 6:
                return DANKORT;
            case 7:
                return DISCOVER;
            case 8:
                return EFTPOS;
            case 9:
                return ELECTRON;
            case 10:
                return ELO;
            case 11:
                return GIROCARD;
            case 12:
                return INTERAC;
            case 13:
                return JCB;
            case 14:
                return MADA;
            case 15:
                return MAESTRO;
            case 16:
                return MASTER_CARD;
            case 17:
                return MIR;
            case 18:
                return PRIVATE_LABEL;
            case 19:
                return VISA;
            case 20:
                return V_PAY;
            default:
                return null;
        }
    }
}

/*
 * Lists card networks, each with a fixed integer code, and maps a code back to its constant. Codes
 * run from 1 to 22, and 7 has no constant.
 */
package app.payment3;

public enum CardType2 {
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

   /**
    * fromCode maps each of these codes back to the constant that holds it.
    */
   public final int networkCode;

   private CardType2(int networkCode) {
      this.networkCode = networkCode;
   }

   /**
    * Returns the constant whose networkCode equals code, so 8 gives DINERS_CLUB_INTERNATIONAL,
    * while 7, zero, negatives and anything above 22 give null, which callers must handle.
    */
   public static CardType2 fromCode(int code) {
      switch(code) {
      case 1:
         return VISA;
      case 2:
         return MASTER_CARD;
      case 3:
         return AMERICAN_EXPRESS;
      case 4:
         return DISCOVER;
      case 5:
         return JCB;
      case 6:
         return CARTE_BLANCHE;
      // Placing the default among the cases changes nothing, because it still catches only codes
      // that no case lists.
      default:
         return null;
      case 8:
         return DINERS_CLUB_INTERNATIONAL;
      case 9:
         return LASER;
      case 10:
         return MAESTRO;
      case 11:
         return SOLO;
      case 12:
         return SWITCH;
      case 13:
         return UNKNOWN;
      case 14:
         return BELKART;
      case 15:
         return UATP;
      case 16:
         return RUPAY;
      case 17:
         return UNIONPAY;
      case 18:
         return ELO;
      case 19:
         return CABAL;
      case 20:
         return MADA;
      case 21:
         return HIPERCARD;
      case 22:
         return CODENSA;
      }
   }
}

/*
 * Lists location sources, each carrying a fixed integer code; the codes skip 2.
 */
package app.payment2;

public enum LocationProvider {
   GPS(0),
   NETWORK(1),
   UNDEFINED(3),
   ADDRESS(4),
   FUSED(5);

   public final int code;

   private LocationProvider(int code) {
      this.code = code;
   }
}

/*
 * Profile update outcomes, with the numeric values that UpdateProfileResponse writes as field 3.
 */
package app.payment3;

public enum UpdateProfileResult {
   UPDATED(0),
   NOT_ALLOWED(1),
   ;

   public final int value;

   UpdateProfileResult(int value) {
      this.value = value;
   }

}

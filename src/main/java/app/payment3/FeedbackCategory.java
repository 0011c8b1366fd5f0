/*
 * Feedback categories, each pairing a numeric id with display text; fromId turns an id back into
 * its constant.
 */
package app.payment3;

public enum FeedbackCategory {

   SOMETHING_IS_NOT_WORKING(1, "Something is not working"),
   APP_IS_MISSING_A_FEATURE(2, "App is missing a feature"),
   INCONVENIENT_INTERFACE(3, "Inconvenient interface"),
   PROPOSE_AN_IDEA(4, "I want to propose an idea"),
   OTHER(5, "Other");

   public final int id;
   public final String label;

   FeedbackCategory(int id, String label) {
      this.id = id;
      this.label = label;
   }

   /**
    * Ids 1 to 5 map to their constants; any other id, including 0 or a negative value, returns
    * null.
    */
   public static FeedbackCategory fromId(int id) {
      switch (id) {
         case 1: return FeedbackCategory.SOMETHING_IS_NOT_WORKING;
         case 2: return FeedbackCategory.APP_IS_MISSING_A_FEATURE;
         case 3: return FeedbackCategory.INCONVENIENT_INTERFACE;
         case 4: return FeedbackCategory.PROPOSE_AN_IDEA;
         case 5: return FeedbackCategory.OTHER;
         default: return null;
      }
   }

}

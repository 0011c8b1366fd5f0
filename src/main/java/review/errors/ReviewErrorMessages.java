/*
 * Two static lookup tables keyed by the same three negative review-flow error codes: one maps each
 * code to a message, the other to a constant name. Both are filled once, in the static
 * initializer, when the class loads. A code not listed returns null from either map.
 */
package review.errors;

import java.util.HashMap;

public abstract class ReviewErrorMessages {

   public static final HashMap messages = new HashMap();
   public static final HashMap errorNames;


   static {
      HashMap messageMap;
      Integer playStoreNotFound;
      // The key for code -1 is boxed once and reused as the key in both maps.
      playStoreNotFound = Integer.valueOf(-1);
      messageMap = messages;
      messageMap.put(playStoreNotFound, "The Play Store app is either not installed or not the official version.");
      messageMap.put(Integer.valueOf(-2), "Call first requestReviewFlow to get the ReviewInfo.");
      messageMap.put(Integer.valueOf(-100), "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
      // errorNames is assigned before it is filled, and entries are added through both the local
      // and the field.
      HashMap nameMap = new HashMap();
      errorNames = nameMap;
      nameMap.put(playStoreNotFound, "PLAY_STORE_NOT_FOUND");
      nameMap.put(Integer.valueOf(-2), "INVALID_REQUEST");
      errorNames.put(Integer.valueOf(-100), "INTERNAL_ERROR");
   }
}

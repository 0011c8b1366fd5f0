/*
 * Wraps a TreeMap as a DocumentImage with a no-op prepare(). Equality and hash code delegate to
 * the map, so two holders are equal when their maps hold the same entries.
 */
package app.values;

import app.documents.DocumentImage;

import java.util.NavigableMap;
import java.util.TreeMap;

public final class SortedMapHolder implements DocumentImage {

   public final NavigableMap map;


   public SortedMapHolder(TreeMap map) {
      this.map = map;
   }


   @Override
   public final void prepare() {}


   @Override
   public final boolean equals(Object other) {
      boolean same;
      if(other instanceof SortedMapHolder) {
         NavigableMap otherMap = ((SortedMapHolder)other).map;
         // Map.equals compares the entry sets, so the maps' comparators do not take part.
         same = this.map.equals(otherMap);
      } else {
         same = super.equals(other);
      }

      return same;
   }


   @Override
   public final int hashCode() {
      return this.map.hashCode();
   }
}

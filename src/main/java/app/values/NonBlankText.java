/*
 * Text value object that implements DocumentImage with a no-op prepare(). The createIfValid
 * factory returns null instead of an instance when CollectionUtils.hasText rejects the input.
 * Equality and hashing both follow the wrapped string.
 */
package app.values;

import app.documents.DocumentImage;

import app.util4.CollectionUtils;

import java.util.Objects;

public final class NonBlankText implements DocumentImage {

   public final String value;


   public NonBlankText(String value) {
      this.value = value;
   }


   public static NonBlankText createIfValid(String text) {
      NonBlankText result;
      if(CollectionUtils.hasText(text)) {
         result = new NonBlankText(text);
      } else {
         result = null;
      }

      return result;
   }


   @Override
   public final void prepare() {}


   @Override
   public final boolean equals(Object other) {
      boolean same;
      if(other instanceof NonBlankText) {
         String otherValue = ((NonBlankText)other).value;
         same = Objects.equals(this.value, otherValue);
      } else {
         // For any other type this falls back to Object identity, so the result is false.
         same = super.equals(other);
      }

      return same;
   }


   @Override
   public final int hashCode() {
      // Objects that are equal share the string's hash, keeping hashCode consistent with equals.
      return this.value.hashCode();
   }
}

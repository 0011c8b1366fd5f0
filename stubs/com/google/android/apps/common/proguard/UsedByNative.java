/*
 * Stand-in for Google's com.google.android.apps.common.proguard.UsedByNative annotation (shipped
 * inside Play services' TFLite runtime, not as a registry package): it marks members that native
 * code looks up by name, so that shrinkers keep them. It has no behaviour of its own.
 */
package com.google.android.apps.common.proguard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface UsedByNative {
    /** The native source file that uses the member. */
    String value() default "";
}

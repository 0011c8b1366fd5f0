/*
 * Marker annotation with source retention, so it cannot be read at run time.
 */
package app.core3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExperimentalMarker {
}

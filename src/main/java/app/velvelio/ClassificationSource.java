/*
 * Two sources of a classification: manual or inferred.
 */
package app.velvelio;

public enum ClassificationSource {
    MANUAL,
    INFERENCE,
}

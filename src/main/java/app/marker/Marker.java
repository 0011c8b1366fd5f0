/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.marker;

public interface Marker {}

/*
 * Holds the start tangent, end tangent and scale used by the queued animator's Hermite curve,
 * derived by configure from a start speed, a target speed and a fallback span.
 */
package app.maps.marker;

public final class SplineTangents {
  public float segmentLength;
  public float startTangent;
  public float endTangent;

  public final void configure(float newTangent, float maxTangent, float maxSpan) {
    if (maxTangent > 0) {
      endTangent = 1;
      // The start tangent is capped at 3 and the scale raised to newTangent/3, keeping their
      // product, the start speed; 12 against 2 gives tangent 3 and scale 4.
      if ((startTangent = newTangent / maxTangent) > 3) {
        maxTangent = newTangent / 3;
        startTangent = 3;
      }
    } else {
      if (newTangent == 0) {
        startTangent = 0;
      } else {
        startTangent = newTangent / maxSpan;
      }
      endTangent = 0;
      maxTangent = maxSpan;
    }
    segmentLength = maxTangent;
  }
}

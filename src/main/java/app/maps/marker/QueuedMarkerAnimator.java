/*
 * Animator that queues timed fixes and plays them back on speed-matched Hermite curves.
 * resetAndStart either queues a fix, to be started by drainQueue or when the current segment ends
 * in setProgress, or restarts straight toward it when it is too far ahead of what is shown.
 * Segment time follows the fix timestamps, and the spline tangents carry the current velocity into
 * the next segment. When the queue runs dry the marker coasts briefly at half speed; once it
 * stops, resumeTask is posted on the Clock for 2500 ms later.
 */
package app.maps.marker;

import android.animation.ValueAnimator;

import util.handler.Clock;
import app.payment3.Location2;
import app.payment3.Point2;
import app.route3.VertexTree;
import app.runnables.Action2;
import app.util4.GeoMath;

public final class QueuedMarkerAnimator extends MarkerAnimator {

  /**
   * Fixes waiting to be animated, oldest first.
   */
  public final java.util.LinkedList pending =
      new java.util.LinkedList();
  public final Clock handler;
  /**
   * Segment length in ms; getDuration returns it so startInterpolation can size the ValueAnimator.
   */
  public long duration;
  /**
   * Speed along the curve, recomputed on every progress update.
   */
  public float velocity;
  public boolean forceStart = false;
  /**
   * True during a long-gap transition or a coast; resetAndStart then starts new fixes at once
   * without queueing.
   */
  public boolean extending = false;

  public final Action2 resumeTask =
      new Action2(this, 7);

  public QueuedMarkerAnimator(Clock handler, Point2 initialPosition) {
    super(initialPosition);
    this.handler = handler;
  }

  @Override
  public final void startAnimation(Location2 location) {
    VertexTree view = markerView;
    if (view != null) {
      if (view.bestLeaf != null) {
        ((ValueAnimator) view.bestLeaf).removeAllUpdateListeners();
        ((ValueAnimator) view.bestLeaf).cancel();
        view.bestLeaf = null;
      }
    }
    this.startPosition = position.createSourcePath();
    float[] buffer = new float[1];
    Point2 target = GeoMath.toLatLng(location);
    GeoMath.bearingInto(
        this.startPosition,
        target,
        buffer);
    distance = buffer[0];
    float[] buffer2 = new float[2];
    target = GeoMath.toLatLng(location);
    GeoMath.bearingInto(
        this.startPosition,
        target,
      buffer2
    );
    rotation = buffer2[1];
    Location2 previous = lastLocation;
    // Segment time is the gap between the fixes, at least 400 ms; a 300 ms gap plays over 400 ms.
    long timeDelta = location.time - previous.time;
    if (timeDelta < 400) {
      timeDelta = 400;
    }
    duration = timeDelta;
    SplineTangents spline = this.spline;
    // A gap over 2500 ms while at rest plays over 1000 ms, easing in and out with zero tangents.
    if (timeDelta > 2500 && !animating) {
      extending = true;
      duration = 1000;
      spline.configure(0, 0, this.distance / (duration / 1000f));
    } else {
      // While moving, long gaps are capped at 2500 ms, and the curve starts at the current
      // velocity and ends at the target speed.
      if (animating && duration > 2500) {
        duration = 2500;
      }
      extending = false;
      // Example: 30 m over 1500 ms gives a target speed of 20.
      float targetSpeed = distance / (duration / 1000f);
      spline.configure(velocity, targetSpeed, targetSpeed);
    }
    animating = true;
    startInterpolation();
    lastLocation = location;
  }

  @Override
  public final void cancelAnimation() {
    Clock h = handler;
    if (h != null) {
      h.removeCallbacks(resumeTask);
    }
    super.cancelAnimation();
  }

  @Override
  public final long getDuration() {
    return duration;
  }

  @Override
  public final void resetAndStart(Location2 location) {
    if (!extending) {
      if (!animating) {
        pending.addLast(location);
        drainQueue();
        return;
      }
      // shownTime is the fix time the marker is currently at; progress 0.25 of 1000 ms leaves 750
      // ms, so with lastLocation at 10000 the view shows 9250, and a fix at 11000, 1750 ms ahead,
      // is queued.
      long remainingTime = (long) ((1 - progress) * duration);
      long shownTime = lastLocation.time - remainingTime;
      if (location.time - shownTime <= 2500) {
        pending.addLast(location);
        drainQueue();
        return;
      }
    }
    // Otherwise, while animating, the queue is dropped and the zeroed time makes the gap exceed
    // 2500 ms, so the catch-up plays over the 2500 ms cap.
    if (!extending) {
      pending.clear();
      lastLocation.time = 0L;
    }
    startAnimation(location);
  }

  // Starts the next queued location once the previous animation has finished.
  public final void drainQueue() {
    if (!animating) {
      if (pending.size() > 0) {
        // A lone fix waits while its clamped gap is 2500 ms or less, holding one fix back until
        // another arrives; with the last fix at 5000, a queued fix at 6000 waits and one at 9000
        // starts.
        if (!forceStart && pending.size() < 2) {
          long delta = ((Location2) pending.getFirst()).time - lastLocation.time;
          if ((delta < 400 ? 400 : delta) <= 2500) {
            return;
          }
        }
        Clock h = handler;
        if (h != null) {
          h.removeCallbacks(resumeTask);
        }
        forceStart = false;
        startAnimation((Location2) pending.pollFirst());
      }
    }
  }

  @Override
  public final void setProgress(float progress2) {
    progress = progress2;
    SplineTangents spline = this.spline;
    float length = spline.segmentLength;
    float m0 = spline.startTangent;
    float m1 = spline.endTangent;
    float t2 = progress2 * progress2;
    // Derivative of the Hermite curve gives the current speed.
    float dh10 = 3 * t2 - 4 * progress2 + 1;
    float dh01 = (-t2 + progress2) * 6;
    float dh11 = 3 * t2 - 2 * progress2;
    // At t = 0 this is startTangent times segmentLength, the carried-in speed; at t = 1 it is
    // endTangent times segmentLength, the target speed.
    velocity = (dh11 * m1 + (dh01 + dh10 * m0)) * length;
    if (progress2 >= 1.0f) {
      // Queued fixes start right away here, without drainQueue's gap check.
      if (pending.size() > 0) {
        startAnimation((Location2) pending.pollFirst());
        return;
      }
      // A finished transition or coast stops the marker and schedules resumeTask for 2500 ms
      // later.
      if (extending) {
        extending = false;
        animating = false;
        Clock h = handler;
        if (h != null) {
          h.removeCallbacks(resumeTask);
          h.postDelayed(resumeTask, 2500);
        }
      } else {
        float currentVelocity = velocity;
        // The coast runs at half the final speed for half the last duration, at most 500 ms; 8 m/s
        // after 800 ms coasts at 4 m/s for 400 ms, which is 1.6 m.
        float coastSpeed = 0.5f * currentVelocity;
        if (currentVelocity != 0.0f) {
          VertexTree view = markerView;
          if (view != null) {
            if (view.bestLeaf != null) {
              ((ValueAnimator) view.bestLeaf).removeAllUpdateListeners();
              ((ValueAnimator) view.bestLeaf).cancel();
              view.bestLeaf = null;
            }
          }
          extending = true;
          long ms = duration;
          if (ms < 1000) {
            duration = (long) (ms *  0.5f);
          } else {
            duration = 500;
          }
          distance = (duration / 1000f) * coastSpeed;
          startPosition = this.position.createSourcePath();
          // interpolate(1) lies exactly distance along the old bearing, and it becomes a synthetic
          // fix 500 ms after the last one.
          Point2 end = interpolate(1.0f);
          long nextTime = lastLocation.time + 500;
          lastLocation = new Location2(end.latitude, end.longitude, Long.valueOf(nextTime));
          // A start tangent of velocity/coastSpeed and an end tangent of 0 make the coast begin at
          // the current speed and stop at zero.
          spline.configure(velocity, 0, coastSpeed);
          startInterpolation();
        } else {
          animating = false;
          Clock h = handler;
          if (h != null) {
            h.removeCallbacks(resumeTask);
            h.postDelayed(resumeTask, 2500);
          }
        }
      }
    }
  }

  @Override
  public final void setInstantLocation(Location2 location) {
    // Each instant jump leaves a single resumeTask scheduled 2500 ms out.
    super.setInstantLocation(location);
    Clock h = handler;
    if (h != null) {
      h.removeCallbacks(resumeTask);
      h.postDelayed(resumeTask, 2500);
    }
  }
}

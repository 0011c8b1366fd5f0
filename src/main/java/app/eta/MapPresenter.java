/*
 * Drives the camera of a map fragment view. Moves requested while no view is attached or while
 * moves are blocked are kept in queuedMove and replayed later. moveCamera picks a target square,
 * keeping the visible span when it already covers the request; it skips the move if the camera
 * already shows that square, and otherwise animates for 1100 ms or jumps. animating and
 * lastMoveRequest track an animated move, so stopAnimation can cancel it and, when asked to
 * resume, replay it as a jump. setValue resets the per-view flags, installs cameraListener and
 * reads the starting zoom before replaying a queued move.
 */
package app.eta;

import android.animation.ValueAnimator;

import app.compat2.OptionalHolder;

import app.camera.CameraMove;

import node.ViewNode;

import app.geo.LatLngConverter;

import app.logging.Logger;

import app.map.BaseMapFragment;

import app.map.CameraAnimationCallback;

import app.host.ViewHost;

import app.maps.options.MarkerVisibility;

import app.payment3.Point2;

import app.payment3.Span;

import app.payment3.SquareMessage;

import app.view.util.ViewBase;

import app.ui.binding.ViewUpdater;

import app.ui.screen.BoundProperty;

import app.ui.screen.ViewPresenter;

import app.util4.GeoMath;

import com.google.android.gms.maps.CameraUpdate;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.CameraPosition;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class MapPresenter extends ViewPresenter {
    /**
     * The latest instant (animated) request; stopAnimation(true) replays it without animation and
     * then clears it.
     */
    public CameraMove lastMoveRequest;
    /**
     * Holds at most one move, and a newer request replaces an older one. applyQueuedMove runs it,
     * and setValue calls applyQueuedMove.
     */
    public CameraMove queuedMove;
    /**
     * Set when an instant move begins, even if that move falls back to a jump; stopAnimation
     * clears it.
     */
    public boolean animating;
    /**
     * While this is true, moveCamera only queues the request and applyQueuedMove does nothing.
     */
    public boolean moveBlocked;
    public boolean userInteracting;
    public boolean mapReady;
    /**
     * The zoom read in setValue, or -1 when the map reports no camera position.
     */
    public Float lastZoom;
    public final Logger LOG = Logger.forClass(MapPresenter.class);
    public final BoundProperty visibility;
    public final BoundProperty mapType;
    public final BoundProperty traffic;
    public final BoundProperty compass;
    public final PublishSubject cameraMoves;
    public final PublishSubject cameraIdles;
    public final PublishSubject markerClicks;
    public final PublishSubject mapLoads;
    public final PublishSubject mapClicks;
    /** Emits each time the map's padding changed. */
    public final PublishSubject paddingUpdates;
    public final OptionalHolder cameraListener;

    public MapPresenter(ViewNode helper, ProjectionFunction viewFunction) {
        super(helper, viewFunction);
        // Starting values of the four view bindings: marker visibility INVISIBLE, map type and
        // traffic false, compass true. Each ViewUpdater kind writes one of them to the view.
        this.visibility = new BoundProperty(this, MarkerVisibility.INVISIBLE, new ViewUpdater(19));
        this.mapType = new BoundProperty(this, Boolean.FALSE, new ViewUpdater(20));
        this.traffic = new BoundProperty(this, Boolean.FALSE, new ViewUpdater(21));
        this.compass = new BoundProperty(this, Boolean.TRUE, new ViewUpdater(22));
        this.cameraMoves = PublishSubject.create();
        this.cameraIdles = PublishSubject.create();
        this.markerClicks = PublishSubject.create();
        this.mapLoads = PublishSubject.create();
        this.mapClicks = PublishSubject.create();
        this.paddingUpdates = PublishSubject.create();
        this.cameraListener = new OptionalHolder(this, 1);
    }

    @Override
    public final void setValue(Object mapFragment) {
        ViewHost mapView = (ViewHost) mapFragment;
        super.setValue(mapView);
        // Each newly attached view starts unblocked, idle and not ready, so flags left over from
        // an earlier view never carry over.
        this.lastZoom = null;
        this.moveBlocked = false;
        this.userInteracting = false;
        this.mapReady = false;
        this.animating = false;
        BaseMapFragment fragment = (BaseMapFragment) mapView;
        fragment.cameraController = this.cameraListener;
        CameraPosition position = fragment.map.getCameraPosition();
        float zoom;
        if (position != null) {
            zoom = position.zoom;
        } else {
            IllegalStateException e = new IllegalStateException("getCameraPosition is null on getting zoom level.");
            fragment.logger.report(e);
            // -1 stands for an unknown zoom, so attaching still succeeds when the map has no
            // camera position yet.
            zoom = -1.0f;
        }
        this.lastZoom = zoom;
        // Runs a move requested before the view existed, unless moves are blocked.
        applyQueuedMove();
    }

    @Override
    public final void clearValue(Object map) {
        ViewHost mapView = (ViewHost) map;
        super.clearValue(mapView);
        // The resume replay goes through moveCamera. If this.view is null by then, the interrupted
        // move goes back into queuedMove for the next view.
        stopAnimation(true);
        ((BaseMapFragment) mapView).cameraController = null;
    }

    public final void moveCamera(SquareMessage square, boolean instant, boolean allowZoomIn) {
        SquareMessage target = square;
        ViewHost mapView = (ViewHost) this.view;
        if (mapView == null) {
            // Without a view the move is queued as non-instant whatever instant says, so the
            // camera jumps to it once a view arrives.
            this.queuedMove = new CameraMove(square, false, allowZoomIn);
            return;
        }
        CameraMove request = new CameraMove(square, instant, allowZoomIn);
        if (!this.moveBlocked) {
            CameraMove last = this.lastMoveRequest;
            // A request is refused and queued only when an animated move that allowed zoom-in is
            // running and this instant request forbids zoom-in. Example: an animated zoom-in
            // followed by an instant recentre with allowZoomIn false waits in queuedMove.
            if (last == null || !this.animating || !instant || !last.allowZoomIn || allowZoomIn) {
                // Cancels any running animation without resume, which also clears queuedMove and
                // animating.
                stopAnimation(false);
                ViewHost currentView = (ViewHost) this.view;
                SquareMessage current;
                if (currentView != null) {
                    current = ((BaseMapFragment) currentView).getFocusSquare();
                } else {
                    current = null;
                }
                // keep the visible span if it already covers the request, else use the request's minimum span
                adjust:
                {
                    if (current != null && current.span.latitude.doubleValue() != 0.0d && current.span.longitude.doubleValue() != 0.0d) {
                        // The visible square covers the request, so the zoom never widens.
                        // Example: visible span 0.1×0.1, request 0.02×0.02, and ensureMinSize
                        // returns 0.05×0.05. With allowZoomIn the target span is 0.05, because 0.1
                        // is wider on both axes; without it the span stays 0.1. A request wider
                        // than the visible span on either axis keeps its own square.
                        if (current.span.latitude >= square.span.latitude && current.span.longitude >= square.span.longitude) {
                            if (allowZoomIn) {
                                Span minSpan = ViewBase.ensureMinSize(square);
                                boolean widerLatitude = current.span.latitude.doubleValue() > minSpan.latitude.doubleValue();
                                boolean widerLongitude = current.span.longitude.doubleValue() > minSpan.longitude.doubleValue();
                                if (widerLatitude && widerLongitude) {
                                    target = new SquareMessage(square.point, minSpan);
                                    break adjust;
                                }
                            }
                            target = new SquareMessage(square.point, current.span);
                        }
                    } else {
                        // A missing visible square, or one with a zero span, counts as unknown, so
                        // the request's minimum-size span is used.
                        Span minSpan = ViewBase.ensureMinSize(square);
                        target = new SquareMessage(square.point, minSpan);
                    }
                }
                int mode = GeoMath.ZERO;
                boolean sameSquare;
                // The squares match when their centres pass latLngEqual and both span axes pass
                // equalsMicro. On a match the call does nothing more, leaving animating false
                // after stopAnimation.
                if (current != target) {
                    if (current != null && GeoMath.latLngEqual(current.point, target.point)) {
                        Span currentSpan = current.span;
                        Span targetSpan = target.span;
                        if (currentSpan == targetSpan) {
                            sameSquare = true;
                        } else if (currentSpan != null && targetSpan != null && GeoMath.equalsMicro(currentSpan.latitude, targetSpan.latitude)) {
                            sameSquare = GeoMath.equalsMicro(currentSpan.longitude, targetSpan.longitude);
                        } else {
                            sameSquare = false;
                        }
                    } else {
                        sameSquare = false;
                    }
                } else {
                    sameSquare = true;
                }
                if (!sameSquare) {
                    // Checked on the requested square, not the target. A zero-span request that
                    // forbids zoom-in only recentres and keeps the current zoom.
                    boolean zeroSpan = square.span.latitude.doubleValue() == 0.0d || square.span.longitude.doubleValue() == 0.0d;
                    if (instant) {
                        // Both fields are set before the fragment is checked, so the move counts
                        // as animated even when it falls back to a jump below.
                        this.animating = true;
                        this.lastMoveRequest = new CameraMove(square, true, allowZoomIn);
                        if (zeroSpan && !allowZoomIn) {
                            Point2 point = target.point;
                            BaseMapFragment fragment = (BaseMapFragment) mapView;
                            if (point == null) {
                                throw new IllegalArgumentException("point");
                            }
                            // The camera is animated only when the fragment is resumed and system
                            // animators are enabled; otherwise it jumps.
                            if (fragment.isResumed() && ValueAnimator.areAnimatorsEnabled()) {
                                CameraUpdate update = CameraUpdateFactory.newLatLng(LatLngConverter.toLatLng(point));
                                // The fragment's flags mark the coming motion as a program move,
                                // not a user gesture, before animateCamera starts it.
                                fragment.isUserGesture = false;
                                fragment.isMoving = true;
                                try {
                                    fragment.map.animateCamera(update, 1100, fragment.animationCallback);
                                    return;
                                } catch (Exception e) {
                                    fragment.logger.error("Exception during camera animation. Target point: " + point.toString(), e);
                                    return;
                                }
                            }
                            fragment.moveCameraTo(point);
                            return;
                        }
                        BaseMapFragment fragment = (BaseMapFragment) mapView;
                        CameraAnimationCallback callback = fragment.animationCallback;
                        if (fragment.isResumed() && ValueAnimator.areAnimatorsEnabled()) {
                            CameraUpdate update = fragment.buildCameraUpdate(target);
                            fragment.isUserGesture = false;
                            fragment.isMoving = true;
                            try {
                                fragment.map.animateCamera(update, 1100, callback);
                                return;
                            } catch (Exception e) {
                                Logger logger = fragment.logger;
                                logger.error("Exception during camera animation. Target square: " + target.toString(), e);
                                // If animating to the whole square throws, a recentre-only
                                // animation to its centre is tried before giving up.
                                CameraUpdate pointUpdate = CameraUpdateFactory.newLatLng(LatLngConverter.toLatLng(target.point));
                                try {
                                    fragment.map.animateCamera(pointUpdate, 1100, callback);
                                    return;
                                } catch (Exception e2) {
                                    logger.error("Exception during camera animation. Target point: " + target.point.toString(), e2);
                                    return;
                                }
                            }
                        }
                        fragment.moveCameraToSquare(target);
                        return;
                    }
                    // The non-instant path jumps at once and leaves animating and lastMoveRequest
                    // untouched.
                    if (zeroSpan && !allowZoomIn) {
                        ((BaseMapFragment) mapView).moveCameraTo(target.point);
                        return;
                    }
                    ((BaseMapFragment) mapView).moveCameraToSquare(target);
                }
                return;
            }
        }
        // Reached when moves are blocked or the animation check above refuses the request.
        this.queuedMove = request;
    }

    public final void applyQueuedMove() {
        CameraMove queued = this.queuedMove;
        // While moves are blocked, the move stays in queuedMove for a later call.
        if (queued != null && !this.moveBlocked) {
            boolean instant = queued.instant;
            boolean allowZoomIn = queued.allowZoomIn;
            moveCamera((SquareMessage) queued.square, instant, allowZoomIn);
            this.queuedMove = null;
        }
    }

    public final void stopAnimation(boolean resume) {
        // Does nothing unless an animated move is running, so stopping an idle map keeps
        // queuedMove.
        if (this.animating) {
            ViewHost mapView = (ViewHost) this.view;
            if (mapView != null) {
                GoogleMap map = ((BaseMapFragment) mapView).map;
                map.stopAnimation();
            }
            this.queuedMove = null;
            this.animating = false;
            if (resume) {
                CameraMove request = this.lastMoveRequest;
                if (request != null) {
                    // The replay is non-instant, so moveCamera jumps straight to the interrupted
                    // move's square.
                    moveCamera((SquareMessage) request.square, false, request.allowZoomIn);
                    this.lastMoveRequest = null;
                }
            }
        }
    }
}

// Stand-in for the map renderer of Google Play services (its maps module, which hands the Maps
// SDK's GoogleMap its delegate), on a device without Play services, as here. It draws no tiles:
// the SDK's own fragment keeps showing its "won't run without Google Play services" message. What
// it keeps is the camera: where it looks (target and zoom) and the map's padding, moved by the
// camera updates the app builds and by a finger dragged over the map (the camera follows the
// drag), with the camera-change listener told of each move and the projection between the map's
// pixels and places (plain degrees per pixel at the zoom). The markers the app adds are kept as
// it sets them (where, whether they show, their turn and layer) until it removes them; they,
// circles and lines are drawn nowhere.
package renderer;

import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public final class StandInMap implements InvocationHandler, IProjectionDelegate, View.OnTouchListener {
    /** The renderer of each fragment's map, one for the fragment's life. */
    static final Map<Fragment, StandInMap> renderers = new WeakHashMap<>();

    final Fragment fragment;
    final GoogleMap map;
    final Handler main = new Handler(Looper.getMainLooper());
    /** A new map looks at the whole world, as the SDK's map does before its camera is moved. */
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    zzn cameraChangeListener;
    /** The finger's last place while it drags the map. */
    float dragX, dragY;
    /** The markers on the map, in the order they were added; a removed one leaves. */
    final List<Marker> markers = new ArrayList<>();

    StandInMap(Fragment fragment) {
        this.fragment = fragment;
        this.map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(), new Class<?>[] {IGoogleMapDelegate.class}, this));
    }

    /**
     * Hands the fragment's map to the callback on the main thread, as the renderer does once its
     * map is ready; the SDK's camera updates and marker images are then built by this renderer.
     */
    public static void getMapAsync(Fragment fragment, OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(new CameraUpdates());
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[] {zzi.class}, (proxy, method, args) -> method.getDeclaringClass() == zzi.class ? ObjectWrapper.wrap(args) : nothing(method.getReturnType())));
        StandInMap renderer = renderers.computeIfAbsent(fragment, StandInMap::new);
        renderer.main.post(() -> {
            View view = fragment.getView();
            if (view != null) {
                view.setOnTouchListener(renderer);
            }
            callback.onMapReady(renderer.map);
        });
    }

    /** The markers on the fragment's map, as the map shows them (none before its map is asked for). */
    public static List<Marker> markers(Fragment fragment) {
        StandInMap renderer = renderers.get(fragment);
        return renderer == null ? List.of() : new ArrayList<>(renderer.markers);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                return new KeptMarker(this, (MarkerOptions) args[0]).delegate;
            case "getCameraPosition":
                return new CameraPosition(target, zoom, 0, 0);
            case "getProjection":
                return this;
            case "getUiSettings":
                return plain(IUiSettingsDelegate.class);
            case "moveCamera":
                move(args[0], null);
                return null;
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                move(args[0], args[args.length - 1] instanceof zzd ? (zzd) args[args.length - 1] : null);
                return null;
            case "setOnCameraChangeListener":
                cameraChangeListener = (zzn) args[0];
                return null;
            case "setPadding":
                paddingLeft = (Integer) args[0];
                paddingTop = (Integer) args[1];
                paddingRight = (Integer) args[2];
                paddingBottom = (Integer) args[3];
                return null;
            case "getMaxZoomLevel":
                return 21f;
            case "getMinZoomLevel":
                return 2f;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "StandInMap";
            default:
                return nothing(method.getReturnType());
        }
    }

    /** Moves the camera by the update and tells the listener; an animation ends at once (after its callback). */
    void move(Object update, zzd callback) {
        ((Consumer<StandInMap>) ObjectWrapper.unwrap((IObjectWrapper) update)).accept(this);
        CameraPosition position = new CameraPosition(target, zoom, 0, 0);
        main.post(() -> {
            if (cameraChangeListener != null) {
                try {
                    cameraChangeListener.zzb(position);
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (callback != null) {
                try {
                    callback.zzb();
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** A finger dragged over the map moves its camera with it. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            double perPixel = degreesPerPixel();
            target = new LatLng(target.latitude + (event.getY() - dragY) * perPixel, target.longitude - (event.getX() - dragX) * perPixel);
            if (cameraChangeListener != null) {
                try {
                    cameraChangeListener.zzb(new CameraPosition(target, zoom, 0, 0));
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        dragX = event.getX();
        dragY = event.getY();
        return true;
    }

    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, zoom) * fragment.getResources().getDisplayMetrics().density);
    }

    int width() {
        View view = fragment.getView();
        return view != null && view.getWidth() > 0 ? view.getWidth() : fragment.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        View view = fragment.getView();
        return view != null && view.getHeight() > 0 ? view.getHeight() : fragment.getResources().getDisplayMetrics().heightPixels;
    }

    /** The camera's target sits in the middle of the map's padded area. */
    float centreX() {
        return paddingLeft + (width() - paddingLeft - paddingRight) / 2f;
    }

    float centreY() {
        return paddingTop + (height() - paddingTop - paddingBottom) / 2f;
    }

    @Override
    public IObjectWrapper toScreenLocation(LatLng place) {
        double perPixel = degreesPerPixel();
        return ObjectWrapper.wrap(new Point(Math.round(centreX() + (float) ((place.longitude - target.longitude) / perPixel)),
                Math.round(centreY() - (float) ((place.latitude - target.latitude) / perPixel))));
    }

    @Override
    public LatLng fromScreenLocation(IObjectWrapper wrapped) {
        Point point = (Point) ObjectWrapper.unwrap(wrapped);
        double perPixel = degreesPerPixel();
        return new LatLng(target.latitude - (point.y - centreY()) * perPixel, target.longitude + (point.x - centreX()) * perPixel);
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(ObjectWrapper.wrap(new Point(0, height())));
        LatLng nearRight = fromScreenLocation(ObjectWrapper.wrap(new Point(width(), height())));
        LatLng farLeft = fromScreenLocation(ObjectWrapper.wrap(new Point(0, 0)));
        LatLng farRight = fromScreenLocation(ObjectWrapper.wrap(new Point(width(), 0)));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /** Fits the bounds into a map of that size, inside the padding. */
    void fit(LatLngBounds bounds, int width, int height, int padding) {
        target = bounds.getCenter();
        double latitudeSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double longitudeSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double pixels = Math.min((width - 2 * padding) / longitudeSpan, (height - 2 * padding) / latitudeSpan);
        double fitting = Math.log(pixels * 360 / (256 * fragment.getResources().getDisplayMetrics().density)) / Math.log(2);
        zoom = (float) Math.max(2, Math.min(21, fitting));
    }

    /** An object of the SDK's delegate interface that keeps no state: its setters do nothing, its getters answer plain defaults. */
    static <T> T plain(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    return nothing(method.getReturnType());
            }
        }));
    }

    /** What a call that draws nowhere answers: an added marker, circle or line is one that keeps no state. */
    static Object nothing(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type.isInterface() && android.os.IInterface.class.isAssignableFrom(type)) {
            return plain(type);
        }
        return null;
    }

    /** A marker on the map: it keeps where the app puts it, whether it shows, its turn and layer, and answers them back. */
    static final class KeptMarker implements InvocationHandler {
        final StandInMap map;
        final zzx delegate;
        final Marker marker;
        LatLng position;
        boolean visible;
        float rotation;
        float zIndex;

        KeptMarker(StandInMap map, MarkerOptions options) {
            this.map = map;
            this.delegate = (zzx) Proxy.newProxyInstance(zzx.class.getClassLoader(), new Class<?>[] {zzx.class}, this);
            this.marker = new Marker(delegate);
            position = options.getPosition();
            visible = options.isVisible();
            rotation = options.getRotation();
            zIndex = options.getZIndex();
            map.markers.add(marker);
        }

        /** The SDK's Marker calls its delegate by these names; its other calls (its image, anchor...) change nothing kept. */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "zze": // getRotation
                    return rotation;
                case "zzf": // getZIndex
                    return zIndex;
                case "zzg": // hashCode
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "zzC": // equals
                case "equals":
                    return proxy == args[0];
                case "zzi": // getPosition
                    return position;
                case "zzn": // remove
                    map.markers.remove(marker);
                    return null;
                case "zzu": // setPosition
                    position = (LatLng) args[0];
                    return null;
                case "zzv": // setRotation
                    rotation = (Float) args[0];
                    return null;
                case "zzz": // setVisible
                    visible = (Boolean) args[0];
                    return null;
                case "zzA": // setZIndex
                    zIndex = (Float) args[0];
                    return null;
                case "zzG": // isVisible
                    return visible;
                case "toString":
                    return "Marker at " + position;
                default:
                    return nothing(method.getReturnType());
            }
        }
    }

    /** The camera updates the app builds (CameraUpdateFactory), each a move of the stand-in's camera. */
    static final class CameraUpdates implements ICameraUpdateFactoryDelegate {
        static IObjectWrapper update(Consumer<StandInMap> move) {
            return ObjectWrapper.wrap(move);
        }

        @Override
        public IObjectWrapper newCameraPosition(CameraPosition position) {
            return update(map -> {
                map.target = position.target;
                map.zoom = position.zoom;
            });
        }

        @Override
        public IObjectWrapper newLatLng(LatLng place) {
            return update(map -> map.target = place);
        }

        @Override
        public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
            return update(map -> map.fit(bounds, map.width(), map.height(), padding));
        }

        @Override
        public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
            return update(map -> map.fit(bounds, width, height, padding));
        }

        @Override
        public IObjectWrapper newLatLngZoom(LatLng place, float zoom) {
            return update(map -> {
                map.target = place;
                map.zoom = zoom;
            });
        }

        @Override
        public IObjectWrapper scrollBy(float x, float y) {
            return update(map -> map.target = map.fromScreenLocation(ObjectWrapper.wrap(new Point(Math.round(map.centreX() + x), Math.round(map.centreY() + y)))));
        }

        @Override
        public IObjectWrapper zoomBy(float amount) {
            return update(map -> map.zoom += amount);
        }

        @Override
        public IObjectWrapper zoomByWithFocus(float amount, int x, int y) {
            return update(map -> map.zoom += amount);
        }

        @Override
        public IObjectWrapper zoomIn() {
            return update(map -> map.zoom += 1);
        }

        @Override
        public IObjectWrapper zoomOut() {
            return update(map -> map.zoom -= 1);
        }

        @Override
        public IObjectWrapper zoomTo(float zoom) {
            return update(map -> map.zoom = zoom);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

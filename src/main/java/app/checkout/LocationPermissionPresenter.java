package app.checkout;

import android.Manifest;

import app.compare.ArgsCombiner;
import app.notify.ViewContext;
import app.screen.ScreenFeature;
import app.verification.model.PrePermissionEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

import requests.PermissionRequest;

/**
 * The sign-up's location notice: it shows the notice that comes before the system's location
 * prompt (the pre-permission flow, ScreenFeature mode 3), and once the passenger answers it runs
 * the step's action, which asks for the permission or starts tracking. The waiting step closes it
 * when a location has come.
 */
public final class LocationPermissionPresenter extends BasePresenter {
    public final Runnable action;

    public LocationPermissionPresenter(ViewContext viewContext, Runnable action) {
        super(viewContext);
        this.action = action;
        this.eventFactory = new ArgsCombiner(6);
        put(PrePermissionEvent.SHOW_PRE_PERMISSION_DIALOG, new PermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION, null));
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies dependencies) {
        return new ScreenFeature(dependencies, 3);
    }

    @Override
    public final void onStateEvent(EnumValueBase event) {
        this.action.run();
    }
}

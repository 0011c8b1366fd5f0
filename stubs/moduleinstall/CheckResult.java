// Stand-in for play-services-base's ModuleAvailabilityResponse as the module-install client builds it (status first): whether the requested modules are available.
package moduleinstall;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class CheckResult extends ModuleAvailabilityResponse {
    public CheckResult(int availabilityStatus, boolean modulesAvailable) {
        super(modulesAvailable, availabilityStatus);
    }
}

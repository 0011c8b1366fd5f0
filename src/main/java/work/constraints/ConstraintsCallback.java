package work.constraints;

import app.core2.ApiClient;

public interface ConstraintsCallback {

    /**
     * Called with the client and its updated state, for example ConstraintsNotMet.
     */
    void onConstraintsUpdated(ApiClient apiClient, AvailabilityClientFactory state);
}

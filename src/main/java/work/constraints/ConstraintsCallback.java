package work.constraints;

import androidx.work.impl.model.WorkSpec;

/**
 * Receives a WorkSpec together with its new constraint state.
 */
public interface ConstraintsCallback {

    void onConstraintsUpdated(WorkSpec apiClient, AvailabilityClientFactory state);
}

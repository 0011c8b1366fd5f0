package analytics.events;

/**
 * Three outcomes for a service call: success, unavailable, or error.
 */
public enum ServiceStatus {
    OPERATION_SUCCESS, SERVICE_NOT_AVAILABLE, SERVICE_ERROR;
}

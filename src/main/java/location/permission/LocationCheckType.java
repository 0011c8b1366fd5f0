/*
 * Names the four location checks: service, GPS, permission and permission info.
 */
package location.permission;

public enum LocationCheckType {
    LOCATION_SERVICE,
    LOCATION_BY_GPS,
    LOCATION_PERMISSION,
    LOCATION_PERMISSION_INFO
}

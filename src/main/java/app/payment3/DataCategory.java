/*
 * Five plain categories whose constants carry no data beyond name and ordinal.
 */
package app.payment3;

public enum DataCategory {
    REPO_INFO,
    LOCATOR_REQUESTS,
    LOCATOR_ENTITIES,
    PROFILE_SESSIONS,
    PAY_GATE_REQUESTS;

    DataCategory() {
    }
}

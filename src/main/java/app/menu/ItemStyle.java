/*
 * Diff payload tags: StyledItem, ProfileItem and BadgeItem each return one from getPayload.
 */
package app.menu;

public enum ItemStyle {
    STYLED,
    PROFILE,
    BADGE
}

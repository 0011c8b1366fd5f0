/*
 * A single-constant enum whose only event shows a pre-permission dialog.
 */
package app.verification.model;

public enum PrePermissionEvent {
  SHOW_PRE_PERMISSION_DIALOG,
}

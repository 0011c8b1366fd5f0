/*
 * Enumerates eleven document-edit events: save and edit modes, image options, logout confirmation,
 * and CUSTOM.
 */
package app.verification.model;

public enum DocumentEditEvent {
  SHOW_BACK_AS_CROSS,
  SET_SAVE_MODE,
  SET_EDIT_MODE,
  ENABLE_SAVE,
  SHOW_DOCUMENTS,
  SHOW_OBTAIN_IMAGE_OPTIONS,
  SHOW_EDIT_IMAGE_OPTIONS,
  SHOW_PERMISSION_DECLINED,
  OBTAIN_IMAGE,
  CONFIRM_LOGOUT,
  CUSTOM,
}

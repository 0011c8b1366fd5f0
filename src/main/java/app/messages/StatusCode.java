package app.messages;

/**
 * A message enum the registry (WidgetRegistry) registers with the shared app.messages set; no
 * message of the tree reads or writes one, so it holds no values yet.
 */
public enum StatusCode {
}

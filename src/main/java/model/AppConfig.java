package model;

/**
 * The configuration that app.tasks.ConfigHolder hands to the task services; ServiceFactory's
 * binding 0 receives it from its provider.
 */
public final class AppConfig {
}

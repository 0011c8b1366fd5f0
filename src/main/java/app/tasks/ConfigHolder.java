/*
 * Holds one AppConfig, fixed at construction in a public final field.
 */
package app.tasks;

import model.AppConfig;

public final class ConfigHolder {

    public final AppConfig config;

    public ConfigHolder(AppConfig config) {
        this.config = config;
    }
}

package app.sync;

import settings.OptionsHolder;

/**
 * Holds an options holder for later use.
 */
public final class ConfigHolder {
    public final OptionsHolder optionsHolder;

    public ConfigHolder(OptionsHolder optionsHolder) {
        this.optionsHolder = optionsHolder;
    }
}

/*
 * Holds one OptionsHolder, set once at construction, for code that reads it.
 */
package app.sync;

import app.subjects.OptionsHolder;

public final class ConfigHolder {
    public final OptionsHolder optionsHolder;

    public ConfigHolder(OptionsHolder optionsHolder) {
        this.optionsHolder = optionsHolder;
    }
}

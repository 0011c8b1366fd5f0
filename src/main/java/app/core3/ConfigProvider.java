/*
 * Single-method interface for objects that expose a ConfigSource.
 */
package app.core3;

import app.dispatch3.ConfigSource;

public interface ConfigProvider {
    ConfigSource getConfig();
}

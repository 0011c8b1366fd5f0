package config;

/**
 * An encoder builder that encoders for value types are registered with.
 */
public interface Configurator {
}

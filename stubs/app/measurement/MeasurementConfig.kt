// Stand-in for the initialization parameters of play-services-measurement (measurement internals, not served).
package app.measurement

/** Settings the measurement service starts with. */
class MeasurementConfig

package app.measurement

/** Settings the measurement service starts with. */
class MeasurementConfig(@JvmField val appId: String?)

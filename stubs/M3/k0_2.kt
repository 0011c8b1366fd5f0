// Stand-in for play-services-measurement's service holder (measurement internals, not served): holds the measurement configuration.
package M3

class k0_2(@JvmField val i: MeasurementConfig)

// Stand-in for play-services-location's internal holder reference (a mutable slot for a ListenerHolder; the library's own class is obfuscated): one value, read and replaced.
package refs

class ValueRef(@JvmField var value: Any?)

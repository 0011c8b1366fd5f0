package screens

/** The feature switches; [features] is replaced when new switches arrive. */
class FeatureFlags(@Volatile @JvmField var features: Features) {
    /** The switches in force now. */
    fun current(): Features = features
}

/** One set of feature switches. */
class Features(@JvmField val appearance: Feature)

/** One feature switch. */
class Feature(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}

package screens

import java.util.function.Supplier

/** Base of the screens' view models: the feature switches and the app's current configuration. */
abstract class BaseViewModel(
    @JvmField val featureFlags: FeatureFlags,
    private val configSource: Supplier<AppConfig>
) {
    /** The app's configuration as it stands now. */
    fun config(): AppConfig = configSource.get()
}

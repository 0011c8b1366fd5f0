package settings

import java.util.function.Supplier
import screens.AppConfig
import screens.BaseViewModel
import screens.FeatureFlags

/** The settings screen's view model: its rows follow the feature switches and the contact configuration. */
class SettingsViewModel(featureFlags: FeatureFlags, configSource: Supplier<AppConfig>) :
    BaseViewModel(featureFlags, configSource)

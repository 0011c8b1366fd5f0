package viewmodels

import androidx.lifecycle.ViewModel

/** The view model a factory hands out when a screen asks for none of its own. */
class DefaultModel : ViewModel()

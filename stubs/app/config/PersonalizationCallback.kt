// Stand-in for the listener Firebase Remote Config registers for each activated parameter
// (firebase-config, not served): it points at the personalization logger that MultiTaskRunnable
// kind 11 runs for the parameter's key and config.
package app.config

class PersonalizationCallback(@JvmField val choiceLogger: ChoiceLogger)

package onboarding

/**
 * The onboarding screen: the owner of its lazily bound views.
 */
interface ViewBindingOwner

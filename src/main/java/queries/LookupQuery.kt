package queries

/**
 * A request a cached repository answers (CallbackHolder.load). Equal queries share one cache
 * entry, so implementations compare by their parameters.
 */
interface LookupQuery

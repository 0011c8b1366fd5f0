package availability

/** Stored result of an availability check: known either way, or still being checked. */
enum class AvailabilityState {
  AVAILABLE,
  NOT_AVAILABLE,
  PENDING
}

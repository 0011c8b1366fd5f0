package topup

/** The saved-place changes waiting to be sent; [requests] sends them (a requests.PlaceRequests). */
class PendingPlaceSync(@JvmField val requests: Any?)

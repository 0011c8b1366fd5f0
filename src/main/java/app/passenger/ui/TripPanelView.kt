package app.passenger.ui

/** The live trip's bottom panel: the trip sheet that holds the trip's cards. */
class TripPanelView(@JvmField val panelView: Any?)

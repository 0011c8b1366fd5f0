package routing

/** Holds the navigator (an app.checkout.Navigator) that routes go through. */
interface RouterHost {
    val navigator: Any?
}

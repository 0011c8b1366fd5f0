package app.datastore

/**
 * Passes the data through each of [steps], collecting a [SuspendStep] in [cleanUps] for every
 * step that applies, and returns the resulting data.
 */
class ListCollector(
    val steps: List<Any?>,
    val cleanUps: ArrayList<suspend () -> Unit>
) : suspend (Any?) -> Any? {

    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (step in steps) {
            checkNotNull(step)
            // Neither the check nor the update of a step can run; both throw.
            val applies: Boolean = throw NullPointerException()
            if (applies) {
                cleanUps.add(SuspendStep())
                current = throw NullPointerException()
            }
        }
        // Reached only when steps is empty, so the input data comes back unchanged.
        return current
    }
}

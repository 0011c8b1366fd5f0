package app.session

class CompletionBridge(
	onComplete: Hf.n_2
): CompletionHandler {
	val onComplete: Hf.n_2 = onComplete
	/**
	 * The scope is taken once, when the bridge is built, and is reused for every call.
	 */
	val scope: Yd.c_2 = o1.C_2.w()

	override suspend fun process(token: String?) {
		onComplete.a(scope, token)
	}
}

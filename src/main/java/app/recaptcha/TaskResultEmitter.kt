package app.recaptcha

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter

class TaskResultEmitter(val emitter: SingleEmitter<Any>, val mode : Int)
	: OnFailureListener, OnSuccessListener<Any?>, OnCanceledListener, OnCompleteListener<Any?> {

	override fun onCanceled() {
		if(!emitter.isDisposed) emitter.onError(RuntimeException("GmsTask was cancelled."))
	}

	override fun onComplete(task: Task<Any?>) {

		when(mode) {
			// In mode 4 every completion, even a successful one, is reported as an error.
			4 -> if(!emitter.isDisposed) emitter.onError(RuntimeException("GmsTask was completed."))

			else -> if (!emitter.isDisposed)
				// A successful result is emitted as a pair keyed "com.firebase.push" with the
				// task's string result.
				if (task.isSuccessful) emitter.onSuccess(Pair("com.firebase.push", task.result as String?))
				else emitter.onError(Exception("Error on receive firebase messaging token", task.exception))
		}
	}

	override fun onFailure(e: Exception) {

		when(mode) {
			// Mode 0 uses tryOnError, so an error arriving after disposal is dropped instead of
			// being routed to RxJavaPlugins.onError.
			0 -> emitter.tryOnError(e)

			else -> if(!emitter.isDisposed) emitter.onError(e)
		}
	}

	override fun onSuccess(result: Any?) {

		// RxJava takes no null value: a null result is reported as its NullPointerException.
		if(!emitter.isDisposed) if (result != null) emitter.onSuccess(result) else emitter.onError(NullPointerException("onSuccess called with a null value."))
	}
}

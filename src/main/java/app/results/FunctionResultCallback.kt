/*
 * Wraps a Kotlin function as an activity result callback; two wrappers are equal when they hold
 * equal functions, so hashing follows the function.
 */
package app.results

import androidx.activity.result.ActivityResultCallback

class FunctionResultCallback(val function: (Any?) -> Unit) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) = function(result)

    override fun equals(other: Any?): Boolean {
        return other is ActivityResultCallback<*> && other is FunctionResultCallback && function == other.function
    }

    override fun hashCode() = function.hashCode()
}

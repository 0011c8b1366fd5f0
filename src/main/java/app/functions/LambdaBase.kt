package app.functions

import java.io.Serializable

/**
 * Base of the classes that stand for a lambda: keeps the number of parameters that the
 * subclass's invoke takes.
 */
abstract class LambdaBase(private val arity: Int) : Serializable {

    override fun toString(): String = "lambda with $arity parameter(s)"
}

package functions

import java.io.Serializable

/**
 * Base of the classes that stand for a function reference (a constructor or a method passed as
 * a function): keeps what the reference points at.
 */
abstract class FunctionBase(
    private val arity: Int,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int
) : Serializable {

    override fun toString(): String =
        if (name == "<init>") "constructor ${owner.name}$signature" else "function ${owner.name}.$name"
}

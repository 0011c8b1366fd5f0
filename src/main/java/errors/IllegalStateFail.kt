package errors

/** A state that the code rules out was reached; [code] tells the places apart. */
class IllegalStateFail(val code: Int) : IllegalStateException("Illegal state (code $code)")

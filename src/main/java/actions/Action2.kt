package actions

/** An action that takes no input. */
interface Action2 {
    fun run()
}

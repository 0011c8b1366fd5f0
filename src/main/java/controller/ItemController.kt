package controller

/** Takes a value (an item's position or state) posted to it from a view's task. */
interface ItemController {

    fun dispatch(value: Int)
}

package layout

/**
 * A cell of a grid, by row and column.
 */
interface CellPosition {
    val row: Int
    val column: Int
}

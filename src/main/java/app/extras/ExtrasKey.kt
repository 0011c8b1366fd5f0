package app.extras

/** Marks an object that serves as a key of the extras. */
interface ExtrasKey

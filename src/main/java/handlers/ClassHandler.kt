package handlers

/** Handles the values of one class; found through the class it is registered for. */
interface ClassHandler

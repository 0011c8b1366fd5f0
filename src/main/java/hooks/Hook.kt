package hooks

/** Marks an object that can be registered as a hook. */
interface Hook

package widget

/** The role OptionalHolder takes where a caller wants a list formatter; callers add no members. */
interface ListFormatter

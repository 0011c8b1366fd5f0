package J1

/** The record a pull keeps of what it has received so far. */
interface PullRec

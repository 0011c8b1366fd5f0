package J1

/** One request to pull the next items. */
interface PullRequest

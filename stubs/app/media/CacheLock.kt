// Stand-in for play-services-measurement's cache lock object (measurement internals, not served): the monitor guarding a value cache's entries.
package app.media

class CacheLock

// Stand-in for firebase-sessions' session record (firebase-sessions internals newer than the served 1.0.2).
package sessions

/** One app session as the sessions library records it. */
class SessionRecord

// Stand-in for Firebase Performance Monitoring's PerfSession (com.google.firebase.perf.session;
// firebase-perf, not served): the session that was current when the app context was set.
package app.perf

class Callback2

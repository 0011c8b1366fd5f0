// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance Monitoring),
// which the registry doesn't serve. The app only names the class, to look its component up in
// FirebaseApp; no such component is registered, so there is nothing to measure or send.
package com.google.firebase.perf;

public class FirebasePerformance {
}

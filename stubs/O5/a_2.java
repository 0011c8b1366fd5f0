// Stand-in for a Firebase Performance Monitoring marker interface (firebase-perf, not served; obfuscated name): a type with no members of its own.
package O5;

public interface a_2 {
}

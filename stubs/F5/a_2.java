// Stand-in for a library's event listener (library internals, not served): takes one event.
package F5;

public interface a_2 {
    void a(b_2 event);
}

// Stand-in for a library's event object (library internals, not served): one event handed to listeners.
package F5;

public class b_2 {
}

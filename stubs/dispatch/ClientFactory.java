// Stand-in for a Play services queued client call (the calls held until a connect finishes).
package dispatch;

public interface ClientFactory {
}

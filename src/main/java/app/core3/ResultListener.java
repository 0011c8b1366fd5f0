/*
 * Callback interface that receives one FrameResult per onResult call.
 */
package app.core3;

public interface ResultListener {
    void onResult(FrameResult result);
}

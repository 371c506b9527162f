/*
 * Callback contract that receives a single integer index through onIndex.
 */
package callbacks;

public interface IndexCallback {
    void onIndex(int index);
}

/*
 * One-method hook told whether ad SDK start-up succeeded.
 */
package app.admob.nativeads;

public interface InitCallback {
    void onInitResult(boolean success);
}

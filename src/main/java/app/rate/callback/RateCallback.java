/*
 * Hands the rate dialog's user choices, star counts and feedback mail details back to its
 * implementer.
 */
package app.rate.callback;

/**
 * Callback of the rate dialog; StoreOpener implements it, and the rate code casts it back to
 * StoreOpener.
 */
public interface RateCallback {

    void goToStore();

    void onRateResult(int value);

    void onStarsSelected(int starCount);

    void sendFeedback(String subject, String otherAppName, String uri);
}

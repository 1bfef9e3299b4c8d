/*
 * Posted to the consume handler to hand a single consume outcome to the listener.
 */
package app.iap.billing;

import java.util.List;

public class ConsumeCallbackRunnable implements Runnable {
    public final ConsumeRunnable owner;

    public final List results;

    public ConsumeCallbackRunnable(ConsumeRunnable owner, List list) {
        this.owner = owner;
        this.results = list;
    }

    @Override
    public void run() {
        // Reports only index 0 of both lists, so it expects at least one purchase and its matching
        // result.
        this.owner.listener.onConsumeFinished((Purchase) this.owner.purchases.get(0), (IabResult) this.results.get(0));
    }
}

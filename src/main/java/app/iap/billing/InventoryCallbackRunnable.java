/*
 * Posted to the listener's handler to deliver an inventory query result.
 */
package app.iap.billing;

public class InventoryCallbackRunnable implements Runnable {

    public final InventoryRefreshRunnable owner;

    public final IabResult result;

    public final Inventory inventory;

    public InventoryCallbackRunnable(InventoryRefreshRunnable ownerRunnable, IabResult iabResult, Inventory inventory) {
        this.owner = ownerRunnable;
        this.result = iabResult;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        // The inventory is null when the query threw, and the result then carries the failure.
        this.owner.listener.onQueryInventoryFinished(this.result, this.inventory);
    }
}

/*
 * Scrolls the history RecyclerView to the activity's scrollPosition. HistoryAdListener posts it
 * 100 ms after an ad loads.
 */
package app.ui.listeners;

public class HistoryScrollRunnable implements Runnable {
    public final HistoryAdListener listener;

    public HistoryScrollRunnable(HistoryAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A position of 0 or below leaves the list where it is.
        if(listener.activity.scrollPosition > 0) {
            listener.activity.recyclerView.smoothScrollToPosition(listener.activity.scrollPosition);
        }
    }
}

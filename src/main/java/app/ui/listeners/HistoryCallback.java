/*
 * Binds a HistoryActivity as the adapter's HistoryListener, but declares no callback methods of
 * its own.
 */
package app.ui.listeners;

import app.mine.adapter.HistoryAdapter;

import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;

public class HistoryCallback implements HistoryAdapter.HistoryListener {
    public final HistoryActivity activity;

    public HistoryCallback(HistoryActivity activity) {
        this.activity = activity;
    }
}

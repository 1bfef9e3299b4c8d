/*
 * Date-click listener for month views that only keeps a reference to its MineAdapter and declares
 * no methods of its own.
 */
package app.mine.adapter;

import landador.kegelexercises.pelvicfloor.pfm.view.MonthView;

public class MonthViewListener implements MonthView.OnDateClickListener {
    public final MineAdapter owner;

    public MonthViewListener(MineAdapter mineAdapter) {
        this.owner = mineAdapter;
    }
}

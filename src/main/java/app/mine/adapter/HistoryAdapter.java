/*
 * Shows a list of history entries, each row filled from a HistoryItem plus a level-and-day line
 * built from its workout. The adapter keeps the caller's list itself rather than a copy, so the
 * count and the rows follow that list's contents at each bind. A tap on a row's container goes to
 * a HistoryItemClickListener for that item, which opens a delete dialog. The HistoryListener
 * passed in is only stored.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.HistoryItem;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BaseActivity activity;
    public ArrayList<HistoryItem> items;
    public HistoryListener listener;

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        public View dividerView;
        public TextView dayView;
        public TextView durationView;
        public View itemContainer;
        public TextView monthView;
        public TextView timeView;
        public TextView titleView;

        public HistoryViewHolder(Context context, View view) {
            super(view);
            // Rows are inflated with no parent, so width is set here to the screen width and
            // height to wrap content (-2).
            view.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
            this.monthView = (TextView) view.findViewById(R.id.tv_month);
            this.dayView = (TextView) view.findViewById(R.id.tv_day);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.durationView = (TextView) view.findViewById(R.id.tv_duration);
            this.itemContainer = view.findViewById(R.id.ll_item);
            this.dividerView = view.findViewById(R.id.v_space);
        }
    }

    public interface HistoryListener {
    }

    public HistoryAdapter(BaseActivity baseActivity, ArrayList<HistoryItem> arrayList, HistoryListener historyListener) {
        this.activity = baseActivity;
        this.items = arrayList;
        this.listener = historyListener;
    }

    @Override
    public int getItemViewType(int i) {
        // All rows share one layout, so a single view type lets any holder be reused at any
        // position.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(this.activity);
        return new HistoryViewHolder(this.activity, from.inflate(R.layout.item_history, null));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder yVar, int i) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) yVar;
        HistoryItem historyItem = this.items.get(i);
        // monthView is removed from the layout unless the item is completed, while dayView is only
        // made invisible when the item isn't a rest, so it keeps its space.
        historyViewHolder.monthView.setVisibility(historyItem.isCompleted() ? View.VISIBLE : View.GONE);
        historyViewHolder.dayView.setVisibility(historyItem.isRest() ? View.VISIBLE : View.INVISIBLE);
        historyViewHolder.monthView.setText(historyItem.getTitle());
        historyViewHolder.dayView.setText(historyItem.getSubtitle());
        historyViewHolder.timeView.setText(historyItem.getDetail());
        historyViewHolder.durationView.setText(historyItem.getNote());
        // Joins two localized strings with a comma; for example, level 2 and day 5 give the
        // level_x text for 2, then ", ", then the day_index text for 5.
        historyViewHolder.titleView.setText(this.activity.getString(R.string.level_x, String.valueOf(historyItem.getWorkout().getLevel())) + ", " + this.activity.getString(R.string.day_index, String.valueOf(historyItem.getWorkout().getDay())));
        historyViewHolder.dividerView.setVisibility(historyItem.isSynced() ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each bind so that a recycled row always refers to the item
        // now at its position.
        historyViewHolder.itemContainer.setOnClickListener(new HistoryItemClickListener(this, historyItem));
    }
}

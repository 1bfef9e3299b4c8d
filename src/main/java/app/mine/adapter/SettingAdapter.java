/*
 * Settings-list RecyclerView adapter. Each ReminderSlot in reminders is one row, and its position
 * field, returned as the view type, picks what is drawn, from 0 (the remove-ads card) through 6
 * (the ad slot). Binding inflates a fresh layout for that type and swaps it into the holder's
 * container, so every bind rebuilds the row from the current preferences, theme and purchase
 * state. Click handling lives in small listener classes that receive this adapter and read its
 * activity, highlighted flag and listener.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Properties;

import app.config.WorkoutCache;
import app.iap.PurchaseManager;
import app.language.Languages;
import app.reminder.model.ReminderSlot;
import app.reminder.model.ReminderTime;
import app.tts.TtsManager2;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Times shown in the reminder section, in list order; each becomes one row numbered by its
     * index plus one.
     */
    public ArrayList<ReminderTime> reminderTimes;
    public TabActivity activity;
    /**
     * View placed into the type 6 row; while it is null, that row's container is not touched.
     */
    public View adView;
    public int viewType = 0;
    /**
     * Receives ReminderSlot events from the reminder edit and delete listeners, which cast it to
     * SettingsClickListener before calling it.
     */
    public OnSettingActionListener listener;
    /**
     * Whether reminders are on, read once from AppUtils.isReminderOn in the constructor. It picks
     * enabled or dimmed colors and icons in the reminder section, and the reminder row listeners
     * do nothing while it is false.
     */
    public boolean highlighted;
    /**
     * One entry per row; each entry's position field is the row's view type, not its index in this
     * list.
     */
    public ArrayList<ReminderSlot> reminders;

    public SettingAdapter(TabActivity tabActivity, ArrayList<ReminderSlot> arrayList, ArrayList<ReminderTime> arrayList2, OnSettingActionListener onSettingActionListener) {
        this.activity = tabActivity;
        this.reminders = arrayList;
        this.reminderTimes = arrayList2;
        this.listener = onSettingActionListener;
        this.highlighted = AppUtils.isReminderOn(this.activity);
    }

    /**
     * One holder class serves every row type; its container is emptied and refilled on each bind.
     */
    private class SettingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public SettingViewHolder(Context context, View view) {
            super(view);
            // Sets full screen width and wrapped height explicitly, because the root layout is
            // inflated without a parent and so gets no layout params from its XML.
            view.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.container = (LinearLayout) view.findViewById(R.id.parent);
        }
    }

    /**
     * Edit taps send the 1-based row number as payload, and delete taps send its negative.
     */
    public interface OnSettingActionListener {
        void onItemClick(ReminderSlot item);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets the same root shell; the content for each type is added later in
        // onBindViewHolder.
        return new SettingViewHolder(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.layout_item_root, null));
    }

    @Override
    public int getItemViewType(int i) {
        // Because the slot's position is the view type, RecyclerView reuses a holder only for rows
        // of the same section type.
        return this.reminders.get(i).position;
    }

    /**
     * Builds one reminder row with the time formatted for the current locale; i is the 1-based row
     * number given to both listeners. Returns null on any failure, so the caller can skip that
     * row.
     */
    public final View createReminderView(ReminderTime reminderTime, final int i) {
        try {
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_reminder_item, null);
            TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
            tv_time.setText(AppUtils.formatTime(this.activity, reminderTime.hour, reminderTime.minute, Languages.locale));
            ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_delete);
            // Dimmed text marks the rows as inactive while reminders are off.
            if (this.highlighted) {
                tv_time.setTextColor(this.activity.getResources().getColor(R.color.reminder_title));
            } else {
                tv_time.setTextColor(this.activity.getResources().getColor(R.color.title_rest_40));
            }


            // Taps on the delete icon and taps on the rest of the row go to separate listeners,
            // and both act only while highlighted is true.
            iv_delete.setOnClickListener(new ReminderDeleteListener(this, i));

            inflate.setOnClickListener(new ReminderEditListener(this, i));
            return inflate;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatches on the slot's position; any value outside 0 to 6 leaves the holder's content
        // as it was.
        int i2 = this.reminders.get(i).position;
        if (i2 == 0) {
            SettingViewHolder settingViewHolder = (SettingViewHolder) viewHolder;
            final ReminderSlot reminder = this.reminders.get(i);
            try {
                // Remove-ads card: the price tag is hidden when PurchaseManager returns an empty
                // price, and otherwise shown on a themed background.
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_remove_ad, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_price);
                String price = new PurchaseManager(this.activity).getPrice(10);
                if (price.equals("")) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(price);
                    textView.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_ad"));
                }
                TextView textView3 = (TextView) inflate.findViewById(R.id.tv_resean);
                textView3.setTextColor(ThemeManager.getInstance(this.activity).getThemeColor("theme_color"));

                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_resean);
                relativeLayout.setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_setting_ad_btn"));
                // The reason area and the rest of the card have separate listeners; the card
                // listener also receives this row's slot.
                relativeLayout.setOnClickListener(new AdReasonClickListener(this));
                inflate.setOnClickListener(new SettingItemClickListener(this, reminder));

                // Clearing first makes a recycled holder show only the view from this bind.
                settingViewHolder.container.removeAllViews();
                settingViewHolder.container.addView(inflate);
            } catch (Exception e2) {
                // A failure while building a row is printed, and the container keeps whatever it
                // already held.
                e2.printStackTrace();
            }

        } else if (i2 == 1) {
            SettingViewHolder settingViewHolder2 = (SettingViewHolder) viewHolder;
            try {
                // Reminder section: a header with the on/off switch, one row per reminder time,
                // and an add button.
                View inflate2 = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_reminder, null);
                TextView textView4 = (TextView) inflate2.findViewById(R.id.tv_tip);
                textView4.setOnClickListener(new DeveloperUnlockClickListener(this));
                int i3 = 0;
                if (highlighted) {
                    ThemeManager instance = ThemeManager.getInstance(this.activity);
                    String str = "#746BA4";
                    // Each known theme name maps to its own hex color for the bold count; any
                    // other name keeps the default held in str.
                    String tmpColor = instance.themeName.equals("_pink") ? "#FF7486" : instance.themeName.equals("_green") ? "#4E896E" : instance.themeName.equals("_blue") ? "#4C7DF2" : str;

                    textView4.setTextColor(this.activity.getResources().getColor(R.color.title_rest));
                    // The count 3 is inserted into the format string as HTML and rendered by
                    // Html.fromHtml. It is bold and in the theme color when reminders are on, and
                    // only bold when they are off.
                    textView4.setText(Html.fromHtml(this.activity.getString(R.string.landador_3_times_a_day, "<b><font color='" + tmpColor + "'>3</font></b>")));

                } else {
                    textView4.setText(Html.fromHtml(this.activity.getString(R.string.landador_3_times_a_day, "<b>3</b>")));
                    textView4.setTextColor(this.activity.getResources().getColor(R.color.title_rest_40));
                }
                ((ImageView) inflate2.findViewById(R.id.iv_title_switch)).setImageResource(this.highlighted ? ThemeManager.getInstance(this.activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
                // The header toggles reminders, and the tip text has its own listener.
                inflate2.findViewById(R.id.rl_title).setOnClickListener(new ReminderToggleClickListener(this));
                LinearLayout linearLayout = (LinearLayout) inflate2.findViewById(R.id.ll_list);
                linearLayout.removeAllViews();
                int size = this.reminderTimes.size();
                // Reminder rows are numbered from 1.
                while (i3 < size) {
                    // Example: with three reminder times the loop builds rows 1, 2 and 3, and
                    // deleting the second row sends payload -2.
                    int i4 = i3 + 1;
                    View createReminderView = createReminderView(this.reminderTimes.get(i3), i4);
                    // Rows that failed to build are skipped, so the list can be shorter than
                    // reminderTimes.
                    if (createReminderView != null) {
                        linearLayout.addView(createReminderView);
                    }
                    i3 = i4;
                }

                final TextView textView6 = (TextView) inflate2.findViewById(R.id.tv_add);
                inflate2.findViewById(R.id.ll_add).setBackgroundResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_add_reminder"));
                ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.iv_add);
                // The add button uses the theme color and icon only while reminders are on.
                if (this.highlighted) {
                    textView6.setTextColor(ThemeManager.getInstance(this.activity).getThemeColor("theme_color"));
                    imageView2.setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("vector_add"));
                } else {
                    textView6.setTextColor(this.activity.getResources().getColor(R.color.title_rest_40));
                    imageView2.setImageResource(R.drawable.vector_add_disable);
                }
                // Clicks on the section card itself go to AddReminderClickListener.
                inflate2.setOnClickListener(new AddReminderClickListener(this));
                settingViewHolder2.container.removeAllViews();
                settingViewHolder2.container.addView(inflate2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (i2 == 2) {
            SettingViewHolder settingViewHolder3 = (SettingViewHolder) viewHolder;
            try {
                // Sound settings: each switch icon shows the stored state, and its ImageView is
                // handed to the toggle listener so a tap can flip the icon without a rebind.
                View inflate3 = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_sound, null);
                final ImageView iv_vibration_switch = (ImageView) inflate3.findViewById(R.id.iv_vibration_switch);
                ((ImageView) inflate3.findViewById(R.id.iv_vibration)).setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("vector_setting_vibration"));
                iv_vibration_switch.setImageResource(AppUtils.isSpeakerVibrateOn(this.activity) ? ThemeManager.getInstance(this.activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);


                inflate3.findViewById(R.id.ll_vibration).setOnClickListener(new VibrateToggleListener(this, iv_vibration_switch));

                final ImageView iv_voice_switch = (ImageView) inflate3.findViewById(R.id.iv_voice_switch);
                ((ImageView) inflate3.findViewById(R.id.iv_voice)).setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("vector_setting_voice"));
                // Voice shows as on when the speaker is not muted.
                iv_voice_switch.setImageResource(!TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.activity) ? ThemeManager.getInstance(this.activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);

                inflate3.findViewById(R.id.ll_voice).setOnClickListener(new MuteToggleListener(this, iv_voice_switch));

                settingViewHolder3.container.removeAllViews();
                settingViewHolder3.container.addView(inflate3);
            } catch (Exception e4) {
                e4.printStackTrace();
            }

        } else if (i2 == 3) {
            SettingViewHolder settingViewHolder4 = (SettingViewHolder) viewHolder;
            try {
                // General settings: the current theme swatch and label, plus gender (a stored
                // value of 1 shows male, any other value female), language and reset rows, each
                // with its own listener.
                View inflate4 = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_general, null);
                ImageView iv_theme_img = (ImageView) inflate4.findViewById(R.id.iv_theme_img);
                TextView tv_theme_value = (TextView) inflate4.findViewById(R.id.tv_theme_value);
                iv_theme_img.setImageResource(ThemeManager.getInstance(this.activity).getThemeDrawableId("shape_bg_theme"));
                tv_theme_value.setText(this.activity.getString(ThemeManager.getInstance(this.activity).getThemeLabelRes()));
                inflate4.findViewById(R.id.rl_theme).setOnClickListener(new ThemeSettingClickListener(this));

                ((TextView) inflate4.findViewById(R.id.tv_gender_value)).setText(this.activity.getString(WorkoutCache.getInstance().getGender(this.activity) == 1 ? R.string.male : R.string.female));
                inflate4.findViewById(R.id.rl_gender).setOnClickListener(new GenderClickListener(this));
                inflate4.findViewById(R.id.rl_language).setOnClickListener(new LanguageClickListener(this));
                inflate4.findViewById(R.id.rl_reset).setOnClickListener(new ResetProgressClickListener(this));
                settingViewHolder4.container.removeAllViews();
                settingViewHolder4.container.addView(inflate4);
            } catch (Exception e5) {
                e5.printStackTrace();
            }

        } else if (i2 == 4) {
            SettingViewHolder settingViewHolder5 = (SettingViewHolder) viewHolder;
            try {
                // Contact section: policy, rating and feedback rows, each with its own listener.
                View inflate5 = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_contact, null);

                inflate5.findViewById(R.id.rl_policy).setOnClickListener(new PrivacyPolicyClickListener(this));
                inflate5.findViewById(R.id.rl_rate).setOnClickListener(new RateUsClickListener(this));
                inflate5.findViewById(R.id.rl_feedback).setOnClickListener(new FeedbackClickListener(this));

                settingViewHolder5.container.removeAllViews();
                settingViewHolder5.container.addView(inflate5);
            } catch (Exception e6) {
                e6.printStackTrace();
            }

        } else if (i2 == 5) {
            SettingViewHolder settingViewHolder6 = (SettingViewHolder) viewHolder;
            try {
                // Version row: reads version and status from the config.properties asset, using an
                // empty string for a missing key. If the asset cannot be opened, the exception is
                // caught and the row is not filled.
                View inflate6 = LayoutInflater.from(this.activity).inflate(R.layout.item_setting_version, null);
                TextView textView7 = (TextView) inflate6.findViewById(R.id.tv_version);
                Properties properties = new Properties();
                properties.load(this.activity.getAssets().open("config.properties"));
                String property = properties.containsKey("version") ? properties.getProperty("version") : "";
                String property2 = properties.containsKey("status") ? properties.getProperty("status") : "";

                // Both values are appended right after the fixed prefix. Version 2 and status beta
                // give "version 1.0062 beta", and two missing keys give "version 1.006" followed
                // by a space.
                String str2 = "version 1.006" + property + " " + property2;

                textView7.setText(str2);
                inflate6.setOnClickListener(new DeveloperOptionsClickListener(this));
                settingViewHolder6.container.removeAllViews();
                settingViewHolder6.container.addView(inflate6);
            } catch (Exception e7) {
                e7.printStackTrace();
            }

        } else if (i2 == 6) {
            SettingViewHolder settingViewHolder7 = (SettingViewHolder) viewHolder;
            try {
                // Ad row: adView is moved into this row's ad layout only when it exists; with no
                // ad, the container is left unchanged.
                View inflate7 = LayoutInflater.from(this.activity).inflate(R.layout.item_mine_ad, null);
                LinearLayout linearLayout2 = (LinearLayout) inflate7.findViewById(R.id.ad_layout);
                if (adView != null) {
                    linearLayout2.removeAllViews();
                    linearLayout2.addView(adView);
                    settingViewHolder7.container.removeAllViews();
                    settingViewHolder7.container.addView(inflate7);
                }
            } catch (Exception e8) {
                e8.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // One row per slot in reminders; reminderTimes only affects the content of the type 1 row.
        return this.reminders.size();
    }
}

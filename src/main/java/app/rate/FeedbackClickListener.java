/*
 * Handles submitting the dislike-reason checkboxes. It closes the current dialog, logs one event
 * per checked reason and stores a rate count of 10. When no reason is checked, it also opens a
 * themed free-text feedback dialog. Everything after the dismiss needs a non-null callback that is
 * a StoreOpener, whose activity and trackEvent it uses.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.dialogs.DialogDismissListener;
import app.dialogs.FeedbackSendListener;
import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;
import app.ui.ThemedAlertDialog;
import app.ui2.AppUtils;
import app.ui2.ThemeManager;

import androidx.appcompat.app.AlertDialog;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class FeedbackClickListener implements View.OnClickListener {

  /**
   * The dialog that holds the checkboxes; it is dismissed on every click.
   */
  public final Dialog dialog;
  public final RateCallback callback;
  public final CheckBox badDesignBox;
  public final CheckBox noFunctionBox;
  public final CheckBox hardToUseBox;
  public final CheckBox tooComplicatedBox;
  public final CheckBox badTranslationBox;

  public FeedbackClickListener(RateDialog controller, Dialog dialog, RateCallback callback,
                        CheckBox badDesignBox, CheckBox noFunctionBox, CheckBox hardToUseBox,
                        CheckBox tooComplicatedBox, CheckBox badTranslationBox) {
    this.dialog = dialog;
    this.callback = callback;
    this.badDesignBox = badDesignBox;
    this.noFunctionBox = noFunctionBox;
    this.hardToUseBox = hardToUseBox;
    this.tooComplicatedBox = tooComplicatedBox;
    this.badTranslationBox = badTranslationBox;
  }

  @Override public void onClick(View v) {
    // Dismissing first means the original dialog closes even when the callback is null.
    dialog.dismiss();
    // A null callback stops here, after the dismiss: no events are logged, no count is saved and
    // no follow-up dialog opens.
    if (callback != null) {
      ((StoreOpener) callback).trackEvent("AppRate_new", "DoNotLike", "Feedback");
      // Each checked box logs its own event, so one click can report several reasons.
      if (badDesignBox.isChecked()){
        ((StoreOpener) callback).trackEvent("AppRate_new", "feeback_option", "bad design");
      }
      if (noFunctionBox.isChecked()){
        ((StoreOpener) callback).trackEvent("AppRate_new", "feeback_option", "no function");
      }
      if (hardToUseBox.isChecked()){
        ((StoreOpener) callback).trackEvent("AppRate_new", "feeback_option", "not easy to use");
      }
      if (tooComplicatedBox.isChecked()){
        ((StoreOpener) callback).trackEvent("AppRate_new", "feeback_option", "too complicated");
      }
      if (badTranslationBox.isChecked()){
        ((StoreOpener) callback).trackEvent("AppRate_new", "feeback_option", "bad translation");
      }

      // Both branches store 10 via AppUtils.setRateCount; they differ only in whether the text
      // dialog follows.
      if (badDesignBox.isChecked() || noFunctionBox.isChecked() || hardToUseBox.isChecked() || tooComplicatedBox.isChecked() || badTranslationBox.isChecked()){
        AppUtils.setRateCount(((StoreOpener) callback).activity ,10);
      }else {
        ((StoreOpener) callback).trackEvent("AppRate_new", "feeback_option", "nothing checked");
        StoreOpener storeOpener = (StoreOpener) callback;
        AppUtils.setRateCount(storeOpener.activity ,10);
        Context context = storeOpener.activity;

        // Any exception while building or showing the dialog is printed and swallowed; the rate
        // count was already saved above.
        try {
          final ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
          // The dialog is created before its layout so the same instance can be handed to the send
          // and cancel listeners. setView then attaches the layout before show.
          final AlertDialog alertDialog = builder.create();
          LayoutInflater inflater = LayoutInflater.from(context);
          // Inflated with a null parent because AlertDialog.setView supplies the container.
          View view = inflater.inflate(R.layout.dialog_feedback, null);
          final TextView title = (TextView) view.findViewById(R.id.tv_title);
          // The title, input, send and cancel views all take theme_color from ThemeManager.
          title.setTextColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));

          final EditText editText = (EditText) view.findViewById(R.id.edit_text);
          editText.setTextColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));

          final TextView sendText = (TextView) view.findViewById(R.id.rate_3_send);
          sendText.setTextColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));

          final TextView cancleText = (TextView) view.findViewById(R.id.rate_3_cancle);
          cancleText.setTextColor(ThemeManager.getInstance(context).getThemeColor("theme_color"));

          // The labels are upper-cased with String.toUpperCase(), which uses the default locale.
          sendText.setText(context.getString(R.string.send_review).toUpperCase());
          cancleText.setText(context.getString(R.string.cancel).toUpperCase());

          sendText.setOnClickListener(new FeedbackSendListener(context, editText, alertDialog));
          cancleText.setOnClickListener(new DialogDismissListener(alertDialog));
          alertDialog.setView(view);
          alertDialog.show();
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
    }
  }
}

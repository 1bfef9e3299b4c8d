package app.dialogs;

import android.view.View;

/**
 * Click handler that just dismisses the given dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final b.a.a.l_2 dialog;

    public DialogDismissListener(b.a.a.l_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

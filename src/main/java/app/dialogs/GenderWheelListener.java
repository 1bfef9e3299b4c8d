/*
 * Keeps the gender dialog's stored choice in step with its wheel: position 0, male, is saved as 1,
 * and position 1, female, is saved as 2.
 */
package app.dialogs;

import app.widget.loop.OnSelectListener;

public class GenderWheelListener implements OnSelectListener {
    public final GenderSelectDialog dialog;

    public GenderWheelListener(GenderSelectDialog _dialog) {
        this.dialog = _dialog;
    }

    // wheel positions start at 0, gender values at 1
    @Override
    public void onItemSelected(int selected) {
        GenderSelectDialog.setSelectedGender(this.dialog, selected + 1);
    }
}

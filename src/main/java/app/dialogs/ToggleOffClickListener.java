/*
 * Forwards a tap to ExerciseInfoDialog.adjustSeconds with false; the flag is the only difference
 * from ToggleOnClickListener.
 */
package app.dialogs;

import android.view.View;

public class ToggleOffClickListener implements View.OnClickListener
{
    public final ExerciseInfoDialog target;

    public ToggleOffClickListener(ExerciseInfoDialog target)
    {
        this.target = target;
    }

    @Override
    public void onClick(View v)
    {
        ExerciseInfoDialog.adjustSeconds(this.target, false);
    }
}

/*
 * Forwards a tap to ExerciseInfoDialog.adjustSeconds with true; the flag is the only difference
 * from ToggleOffClickListener.
 */
package app.dialogs;

import android.view.View;

public class ToggleOnClickListener implements View.OnClickListener
{
    public final ExerciseInfoDialog target;

    public ToggleOnClickListener(ExerciseInfoDialog target)
    {
        this.target = target;
    }

    @Override
    public void onClick(View v)
    {
        ExerciseInfoDialog.adjustSeconds(this.target, true);
    }
}

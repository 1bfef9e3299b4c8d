package app.landador.session;

import android.view.View;

import app.ui2.ShareHelper;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class LandadorInfoClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public LandadorInfoClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The text from R.string.landador is passed to the share helper with the fragment's context.
        String url = this.screen.getString(R.string.landador);
        ShareHelper.getInstance().share(screen.getContext(), url);
    }
}

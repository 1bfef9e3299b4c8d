package app.ui.listeners;

import android.os.AsyncTask;

import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;

/**
 * Background task that ignores the activity it is given. Its doInBackground returns null without
 * doing any work.
 */
public class SplashAsyncTask extends AsyncTask<Integer, Integer, Integer> {
    public SplashAsyncTask(SplashActivity activity) {
    }


    @Override
    public Integer doInBackground(Integer[] voids) {
        return null;
    }
}

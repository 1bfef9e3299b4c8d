/*
 * Shows a note screen whose body text is built from localized strings chosen by the integer type,
 * with a single got-it button handled by NoteGotItClickListener. The static start method logs the
 * click and launches the screen with that type under the "type" extra.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.util.AppUtils;
import app.learn.listeners.NoteGotItClickListener;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class LearnNoteActivity extends BaseLearnActivity {

    @Override
    public void setupViews() {
        super.setupViews();

        TextView tvContent = findViewById(R.id.tv_content);

        // Type 17 joins four strings with blank lines between them; type 27 shows only the first
        // of those strings; any other type leaves tv_content as the layout sets it.
        if(learnType==17){ //men

            tvContent.setText(
                    getLocalizedString("stop_urination_not_recommended")+"\n\n"+
                    getLocalizedString("please_note_perseverance")+"\n\n"+
                    getLocalizedString("please_note_healthy_lifestyle")+"\n\n"+
                    getLocalizedString("relax_body_and_mind")
            );

        }
        else if(learnType==27){ //women

            tvContent.setText(
                    getLocalizedString("stop_urination_not_recommended")
            );

        }

        // The listener is attached whatever the type, including types that set no text.
        findViewById(R.id.rl_root1_btn3).
                setOnClickListener(new NoteGotItClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Layout and locale text are set before super.onCreate, so the base onCreate already sees
        // the inflated views and loaded strings.
        setContentView(R.layout.activity_learn_note);

        loadLocaleText();

        super.onCreate(savedInstanceState);
    }

    public static void start(Context context,String screen,int type) {

        // E.g. type 27 logs "click-27" under the given screen name before the screen opens.
        AppUtils.logEvent(context,screen,"click-"+type);

        Intent intent=new Intent(context, LearnNoteActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initContent() {

        TAG="LearnNoteActivity";

    }
}

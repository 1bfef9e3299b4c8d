/*
 * Runs a multi-step tip panel inside one activity: six sections share one layout, only section1 is
 * visible at start, and every button passes this activity to a listener class. The public fields
 * give those listeners the sections, back button, Next button and pager. Texts, images and pager
 * pages are chosen once in onCreate from the cached gender. onBackKey undoes navigation: it steps
 * the pager back a page or slides the visible section out and section1 back in, and finishes when
 * no later section is visible.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.mine.adapter.TipPagerAdapter;
import app.config.WorkoutCache;
import app.learn.listeners.LearnTipBackClickListener;
import app.learn.listeners.LearnTipButtonCloseListener;
import app.learn.listeners.LearnTipCanIClickListener;
import app.learn.listeners.LearnTipCloseClickListener;
import app.learn.listeners.LearnTipFindClickListener;
import app.learn.listeners.LearnTipGotItClickListener;
import app.learn.listeners.LearnTipHowToClickListener;
import app.learn.listeners.LearnTipHowToFindClickListener;
import app.learn.listeners.LearnTipScrollRunnable;
import app.learn.listeners.LearnTipWhatClickListener;
import app.learn.listeners.TipClickListener;
import app.learn.listeners.TipGotItClickListener;
import app.learn.listeners.TipPageChangeListener;
import app.learn.listeners.TipPagerStartRunnable;
import app.learn.listeners.TipScrollToTopRunnable;
import app.ui2.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

/**
 * Unlike the other learn screens, this one is started with no extras and works out its content
 * from the cached gender.
 */
public class LearnTipActivity extends BaseActivity {

    /**
     * Hidden at start; onBackKey hides it when leaving sections 2 to 5 and shows it when leaving
     * section 6.
     */
    public View backButton;
    public View section1;
    public View section3;
    public View section4;
    public ScrollView section2;
    public View section5;
    public ScrollView section6;
    public TextView nextButton;
    public ViewPager viewPager;

    /**
     * True only when the cached gender equals 1; any other value gets the women's texts and layout
     * choices.
     */
    public boolean male;

    public static void start(Context context) {

        Intent intent=new Intent(context, LearnTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Here super.onCreate runs first and the layout is set afterwards, the reverse of the
        // other learn screens.
        super.onCreate(savedInstanceState);

        int color=getResources().getColor(R.color.black_34);
        setStatusBar(color,false);

        setContentView(R.layout.activity_learn_tip);

        // Must run before the getLocalizedString calls below so they find the loaded text.
        loadLocaleText();

        male=WorkoutCache.getInstance().getGender(this)==1;

        backButton=findViewById(R.id.iv_back);
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new LearnTipBackClickListener(this));

        findViewById(R.id.v_space).setOnClickListener(new LearnTipCloseClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new LearnTipButtonCloseListener(this));

        section1=findViewById(R.id.rl_root1);
        section1.setVisibility(View.VISIBLE);

        //What's Landador Exercise?
        TextView tvRoot1What=findViewById(R.id.tv_root1_what);
        String labels;
        // The men's text joins two strings with a blank line; the women's text is a single string.
        if(male){
            labels=getLocalizedString("whats_landador_des_men")+"\n\n"+
            getLocalizedString("landador_exercises_introduction");
        }
        else{
            labels=getLocalizedString("whats_landador_des_women");
        }
        tvRoot1What.setText(labels);

        findViewById(R.id.rl_root1_btn1).setOnClickListener(new LearnTipWhatClickListener(this));

        findViewById(R.id.rl_root1_btn2).setOnClickListener(new LearnTipHowToClickListener(this));

        findViewById(R.id.rl_root1_btn3).setOnClickListener(new LearnTipCanIClickListener(this));

        //benefits of Landador exercises
        section2=findViewById(R.id.rl_root2);
        section2.setVisibility(View.GONE);

        TextView tvRoot2Sex=findViewById(R.id.tv_root2_sex);
        tvRoot2Sex.setText(getLocalizedString(male?"sex_life_men_des":"sex_life_women_des"));

        View viewRoot2Pregnancy=findViewById(R.id.ll_root2_pregnancy);
        // The pregnancy block is shown only for women.
        viewRoot2Pregnancy.setVisibility(male?View.GONE:View.VISIBLE);

        TextView tvRoot2Self=findViewById(R.id.tv_root2_self);
        labels=getLocalizedString(male?"benefits_self_care_men_des":"benefits_self_care_des");
        tvRoot2Self.setText(labels);

        findViewById(R.id.rl_root2_btn).setOnClickListener(new LearnTipGotItClickListener(this));

        section3=findViewById(R.id.rl_root3);
        section3.setVisibility(View.GONE);

        findViewById(R.id.rl_root3_btn).setOnClickListener(new LearnTipHowToFindClickListener(this));

        //image
        ((ImageView)findViewById(R.id.iv_root3_img)).setImageResource(male?R.drawable.ic_tip_61:R.drawable.ic_tip_62);

        section4=findViewById(R.id.rl_root4);
        section4.setVisibility(View.GONE);

        View viewRoot4Btn=findViewById(R.id.rl_root4_btn);
        // The button is hidden for men but still gets its listener, so only its visibility
        // differs.
        viewRoot4Btn.setVisibility(male?View.GONE:View.VISIBLE);
        viewRoot4Btn.setOnClickListener(new LearnTipFindClickListener(this));

        //Can I do Landador Exercises?
        TextView tvRoot4Detail=findViewById(R.id.tv_root4_detail);
        tvRoot4Detail.setText(getLocalizedString(male?"can_i_do_landador_men":"can_i_do_landador_women"));

        //rl_root5 --- section5
        section5=findViewById(R.id.rl_root5);
        section5.setVisibility(View.GONE);

        //'Next' button
        nextButton=findViewById(R.id.tv_root5_btn);

        //viewpager
        viewPager=findViewById(R.id.vp_root5);
        viewPager.setOnPageChangeListener(new TipPageChangeListener(this));

        DotsIndicator dotsIndicator=findViewById(R.id.di_root5);

        // The male flag is passed in, so the pager's pages depend on gender as well.
        TipPagerAdapter adapter=new TipPagerAdapter(this,R.layout.item_tip_method,male);

        viewPager.setAdapter(adapter);
        // Attached after setAdapter so the indicator gets the pager with its adapter already set.
        dotsIndicator.setViewPager(viewPager);

        // Uses a plain string resource, not getLocalizedString like the other labels.
        nextButton.setText(getString(R.string.td_next));
        findViewById(R.id.rl_root5_btn).setOnClickListener(new TipClickListener(this));

        //section5 end

        //section6
        section6=findViewById(R.id.rl_root6);
        section6.setVisibility(View.GONE);

        // Section6 repeats texts also shown by the separate suitable and how-to screens.
        TextView tvBenefitsPrivacyDes=findViewById(R.id.tv_benefits_privacy_des);
        tvBenefitsPrivacyDes.setText(getLocalizedString("benefits_privacy_des"));

        TextView tvBenefitsPregnancyDes=findViewById(R.id.tv_benefits_pregnancy_des);
        tvBenefitsPregnancyDes.setText(getLocalizedString("benefits_pregnancy_des"));

        TextView tvNotSuitable1=findViewById(R.id.tv_not_suitable1);
        tvNotSuitable1.setText(getLocalizedString("who_is_not_suitable_women_1"));

        TextView tvNotSuitable2=findViewById(R.id.tv_not_suitable2);
        tvNotSuitable2.setText(getLocalizedString("who_is_not_suitable_women_2"));

        TextView tvNotSuitable3=findViewById(R.id.tv_not_suitable3);
        tvNotSuitable3.setText(getLocalizedString("who_is_not_suitable_women_3"));

        TextView tvTextView=findViewById(R.id.tv_how_to);
        tvTextView.setText(getLocalizedString("how_to_do_landador_des"));

        findViewById(R.id.rl_root6_btn).setOnClickListener(new TipGotItClickListener(this));

        // The whole root slides in from the bottom once every section is configured.
        AppUtils.slideInFromBottom(this,findViewById(R.id.rl_root));
    }

    @Override
    public void onBackKey() {

        // Checks run in this order and the first visible section wins; if none of sections 2 to 6
        // is visible the activity finishes.
        if(section2.getVisibility()==View.VISIBLE){
            backButton.setVisibility(View.GONE);
            // A Handler built with no arguments posts to the current thread's looper, so the
            // runnable runs one second later, after the slides below have been started.
            new Handler().postDelayed(new TipScrollToTopRunnable(this),1000);
            AppUtils.slideOutRight(this,section2);
            AppUtils.slideInLeft(this,section1);
        }
        else if(section3.getVisibility()==View.VISIBLE){
            backButton.setVisibility(View.GONE);
            AppUtils.slideOutRight(this,section3);
            AppUtils.slideInLeft(this,section1);
        }
        else if(section4.getVisibility()==View.VISIBLE){
            backButton.setVisibility(View.GONE);
            AppUtils.slideOutRight(this,section4);
            AppUtils.slideInLeft(this,section1);
        }
        else if(section5.getVisibility()==View.VISIBLE){
            // On page 0 back leaves the pager section; otherwise it moves one page back with
            // smooth scrolling, e.g. page 2 goes to page 1 and the section stays.
            int pos=viewPager.getCurrentItem();
            if(pos==0){
                new Handler().postDelayed(new TipPagerStartRunnable(this),1000);
                backButton.setVisibility(View.GONE);
                AppUtils.slideOutRight(this,section5);
                AppUtils.slideInLeft(this,section1);
            }
            else{
                viewPager.setCurrentItem(--pos,true);
            }
        }
        else if(section6.getVisibility()==View.VISIBLE){
            // Leaving section 6 is the one case that shows the back button rather than hiding it.
            backButton.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new LearnTipScrollRunnable(this),1000);
            AppUtils.slideOutRight(this,section6);
            AppUtils.slideInLeft(this,section1);
        }
        else{
            finish();
        }

    }

    @Override
    public void initContent() {

        TAG="LearnTipActivity";
    }
}

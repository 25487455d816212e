/*
 * Settings-style "more" menu: each row opens another activity, and the clear-cache row starts a
 * cache-cleaning service behind a loading dialog. The two feedback rows open the same
 * Problem_feedback activity and differ only by the "feedback_type" extra. They build their intents
 * from the context field, which onCreate sets to this activity.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bratarel.licai.R;
import com.bratarel.licai.taskservice.CleanCacheService;
import com.bratarel.licai.ui.ActivityAboutLianlianFinancial;
import com.bratarel.licai.ui.ActivityHelpCenter;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.ui.Activity_useTerm;
import com.bratarel.licai.ui.Problem_feedback;

import app.util.DialogManager;

public class Activity_More extends Activity_base
{
    public final String TAG = Activity_More.class.getSimpleName();
    /**
     * Set to this activity in onCreate; the complaint and suggestion listeners use it to build
     * their intents.
     */
    public Context context;

    @Override
    public void onContentViewSet()
    {

    }

    @Override
    public void initViews()
    {
        setTitleText("更多");
        setupBackButton();
        final RelativeLayout actionHelp_center = (RelativeLayout) findViewById(R.id.btn_help_center);
        final RelativeLayout actionAbout = (RelativeLayout) findViewById(R.id.btn_about_us);
        actionHelp_center.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Activity_More.this, ActivityHelpCenter.class);
                startActivity(intent);
            }
        });
        actionAbout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(Activity_More.this, ActivityAboutLianlianFinancial.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_clear_cache).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The shared loading dialog is made cancelable, so back can dismiss it while the
                // service runs.
                DialogManager.showDefaultLoading(Activity_More.this);
                DialogManager.loadingDialog.setCancelable(true);
                CleanCacheService.startCleanCache(Activity_More.this);
            }
        });
        findViewById(R.id.btn_use_term).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Opens the terms screen on the privacy policy: type 23 together with the matching
                // document code and title.
                Intent intent = new Intent(Activity_More.this, Activity_useTerm.class);
                intent.putExtra("TYPE_TERM", 23);
                intent.putExtra("code", "YinSiZhengCe");//隐私政策
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_complaint_advice).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent();
                intent.setClass(context, Problem_feedback.class);
                // Type 2 marks a complaint; the suggestion row below sends 1 to the same activity.
                intent.putExtra("feedback_type", 2);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_suggestion).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent();
                intent.setClass(context, Problem_feedback.class);
                intent.putExtra("feedback_type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Assigned right after the layout is set, and never reassigned.
        context = this;
    }

    @Override
    public String getPageName()
    {
        return "4.13更多内容";
    }
}

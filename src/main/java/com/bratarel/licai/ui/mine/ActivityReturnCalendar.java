/*
 * Hosts a three-tab pager of fragments, one per ReturnStatus, each given the project id and
 * all-projects flag from the launching intent. Above the pager, setActivityResult rewrites a
 * description title and a clickable body for the chosen status, beginning with TO_RETURN. The
 * static helpers expose the status array and that method to outside code, and the page listener is
 * handed the activity itself. ACTION_UP events reach registered TouchListeners before normal
 * dispatch. setActivityResult writes to ButterKnife-bound views, so it works only after initViews
 * has called bind.
 */
package com.bratarel.licai.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratarel.licai.R;
import com.bratarel.licai.fragment.FragmentReturnCalendarReturned;
import com.bratarel.licai.fragment.FragmentReturnCalendarReturning;
import com.bratarel.licai.fragment.FragmentReturnCalendarToReturn;
import com.bratarel.licai.ui.Activity_tablayout_base;

import app.chart.BaseFragment;
import app.main.core.ui.mine.ReturnCalendarPageListener;
import app.util.ListUtil;
import app.util.Navigator;
import app.util.SpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class ActivityReturnCalendar extends Activity_tablayout_base {
    /**
     * Enum order TO_RETURN, RETURNING, RETURNED matches the order setupTabs adds fragments, so one
     * pager position indexes both this array and tabs; tab views and page titles read their labels
     * from it.
     */
    public ReturnStatus[] statuses = ReturnStatus.values();
    public long projectId;
    /**
     * Null until addTouchListener adds the first listener; dispatchTouchEvent copes with that
     * through ListUtil.isEmpty.
     */
    public List<TouchListener> touchListeners;
    public boolean allProjects;
    @BindView(R.id.tv_desc_title)
    public TextView tvDescTitle;
    @BindView(R.id.tv_desc_content)
    public TextView tvDescContent;

    /**
     * Returns the activity's own array, which the adapter shares, so writes to it change tab
     * labels and page titles produced afterwards.
     */
    public static ReturnStatus[] getStatuses(ActivityReturnCalendar calendar) {
        return calendar.statuses;
    }

    public static void updateDescription(ActivityReturnCalendar calendar, ReturnStatus returnStatus) {
        calendar.setActivityResult(returnStatus);
    }

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_return_calendar);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binding fills tvDescTitle and tvDescContent; the shader and setActivityResult below
        // would otherwise hit null views.
        ButterKnife.bind(this);
        setupBackButton();
        setTitleText("回款日历");
        applyTitleBarStyle();
        // Vertical gradient from y 0 to 20 pixels; CLAMP keeps the lower color for any glyph
        // pixels below 20, so taller text ends in a flat color.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 20, Color.parseColor("#FAE5CD"), Color.parseColor("#EEBF96"), Shader.TileMode.CLAMP);
        tvDescTitle.getPaint().setShader(linearGradient);
        setActivityResult(ReturnStatus.TO_RETURN);
    }

    @Override
    public void setupTabs() {
        // Missing extras fall back to 0 and false; both are copied unchanged into every fragment's
        // arguments.
        projectId = getIntent().getLongExtra("extra_key_project_id", 0);
        allProjects = getIntent().getBooleanExtra("extra_key_all_projects", false);

        Bundle bundle;
        BaseFragment.FragmentArgs toReturnInfo = new BaseFragment.FragmentArgs();
        toReturnInfo.setTargetClass(FragmentReturnCalendarToReturn.class);
        bundle = new Bundle();
        // The id goes under extra_bundle while the flag reuses the intent's key name; each
        // fragment gets its own Bundle.
        bundle.putLong("extra_bundle", projectId);
        bundle.putBoolean("extra_key_all_projects", allProjects);
        toReturnInfo.setArguments(bundle);
        tabs.add(toReturnInfo);

        BaseFragment.FragmentArgs returningInfo = new BaseFragment.FragmentArgs();
        returningInfo.setTargetClass(FragmentReturnCalendarReturning.class);
        bundle = new Bundle();
        bundle.putLong("extra_bundle", projectId);
        bundle.putBoolean("extra_key_all_projects", allProjects);
        returningInfo.setArguments(bundle);
        tabs.add(returningInfo);

        BaseFragment.FragmentArgs returnedInfo = new BaseFragment.FragmentArgs();
        returnedInfo.setTargetClass(FragmentReturnCalendarReturned.class);
        bundle = new Bundle();
        bundle.putLong("extra_bundle", projectId);
        bundle.putBoolean("extra_key_all_projects", allProjects);
        returnedInfo.setArguments(bundle);
        tabs.add(returnedInfo);

        // A limit equal to the tab count, 3 here, lets the pager keep every page it has created
        // instead of dropping pages two positions away.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new CalendarPagerAdapter(getSupportFragmentManager(), this, tabs, statuses));
        viewPager.addOnPageChangeListener(new ReturnCalendarPageListener(this));
        viewPager.setCurrentItem(0);
    }

    @Override
    public View createTabView(int position, boolean isTabDividerVisible, boolean isSelected) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.d_v_item_tab_calendar, null);
        TextView textView = view.findViewById(R.id.tv_tab_btn);
        textView.setText(ReturnStatus.getLabel(statuses[position]));
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!ListUtil.isEmpty(touchListeners)) {
                for (TouchListener t : touchListeners) {
                    t.onTouch(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null is dropped; the same listener added twice is called twice per event, and nothing here
     * removes listeners.
     */
    public void addTouchListener(TouchListener t) {
        if (t == null) {
            return;
        }
        if (this.touchListeners == null) {
            this.touchListeners = new ArrayList<>();
        }
        this.touchListeners.add(t);
    }

    /**
     * Each branch sets a title, then builds the body as a leading string resource followed by the
     * shared link text, styled with the text_middle size and button color and opening the use
     * terms on tap; the branches differ only in title and leading resource. LinkMovementMethod
     * lets the clickable span receive taps, and the transparent highlight hides the pressed
     * background. A null status throws NullPointerException at the switch.
     */
    public final void setActivityResult(ReturnStatus returnStatus) {
        switch (returnStatus) {
            case TO_RETURN: {
                tvDescTitle.setText("待收金额：");

                SpanBuilder sb = new SpanBuilder();
                sb.appendText(getString(R.string.to_return_desc_first));
                SpanBuilder.SpanStyle clickLabel = new SpanBuilder.SpanStyle();
                clickLabel.setClickListener(view -> Navigator.openUseTerm(ActivityReturnCalendar.this));
                clickLabel.setSize(getResources().getDimensionPixelSize(R.dimen.text_middle));
                clickLabel.setForegroundColor(ContextCompat.getColor(ActivityReturnCalendar.this, R.color.filled_button_background));
                sb.appendStyled(getString(R.string.return_desc_link), clickLabel);
                tvDescContent.setText(sb.getText());

                tvDescContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescContent.setHighlightColor(ContextCompat.getColor(ActivityReturnCalendar.this, R.color.transparent));
                break;
            }

            case RETURNING: {
                tvDescTitle.setText("关于回款中：");

                SpanBuilder sb = new SpanBuilder();
                sb.appendText(getString(R.string.returning_desc_first));
                SpanBuilder.SpanStyle clickLabel = new SpanBuilder.SpanStyle();
                clickLabel.setClickListener(view -> Navigator.openUseTerm(ActivityReturnCalendar.this));
                clickLabel.setSize(getResources().getDimensionPixelSize(R.dimen.text_middle));
                clickLabel.setForegroundColor(ContextCompat.getColor(ActivityReturnCalendar.this, R.color.filled_button_background));
                sb.appendStyled(getString(R.string.return_desc_link), clickLabel);
                tvDescContent.setText(sb.getText());

                tvDescContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescContent.setHighlightColor(ContextCompat.getColor(ActivityReturnCalendar.this, R.color.transparent));
                break;
            }

            case RETURNED: {
                tvDescTitle.setText("关于已收：");

                SpanBuilder sb = new SpanBuilder();
                sb.appendText(getString(R.string.returned_desc_first));
                SpanBuilder.SpanStyle clickLabel = new SpanBuilder.SpanStyle();
                clickLabel.setClickListener(view -> Navigator.openUseTerm(ActivityReturnCalendar.this));
                clickLabel.setSize(getResources().getDimensionPixelSize(R.dimen.text_middle));
                clickLabel.setForegroundColor(ContextCompat.getColor(ActivityReturnCalendar.this, R.color.filled_button_background));
                sb.appendStyled(getString(R.string.return_desc_link), clickLabel);
                tvDescContent.setText(sb.getText());

                tvDescContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvDescContent.setHighlightColor(ContextCompat.getColor(ActivityReturnCalendar.this, R.color.transparent));
                break;
            }
        }
    }

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    /**
     * Tab statuses in pager order; label supplies the tab text and, through toString, the page
     * titles.
     */
    public enum ReturnStatus {
        TO_RETURN("待收"), RETURNING("回款中"), RETURNED("已收");
        public final String label;

        ReturnStatus(String status) {
            this.label = status;
        }

        @Override
        public String toString() {
            return label;
        }

        public static String getLabel(ReturnStatus status) {
            return status.label;
        }
    }

    /**
     * count is fixed at construction, so tabs added to the list later never become pages.
     */
    class CalendarPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<BaseFragment.FragmentArgs> fragmentInfos;
        public Context context;
        public int count;
        public ReturnStatus[] statuses;

        public CalendarPagerAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment.FragmentArgs> fragmentInfos, ReturnStatus[] statuses) {
            super(fm);
            this.context = context;
            this.fragmentInfos = fragmentInfos;
            count = fragmentInfos.size();
            this.statuses = statuses;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment by class name with that tab's Bundle; FragmentPagerAdapter
            // asks for one only when its tagged fragment is not already in the manager. The cast
            // needs each target class to extend BaseFragment.
            return (BaseFragment) Fragment.instantiate(context, fragmentInfos.get(position).getTargetClass().getName(), fragmentInfos.get(position).getArguments());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The labels are Chinese characters, which have no case, so toUpperCase returns them
            // unchanged.
            return statuses[position].toString().toUpperCase();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return (BaseFragment) super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }
    }
}

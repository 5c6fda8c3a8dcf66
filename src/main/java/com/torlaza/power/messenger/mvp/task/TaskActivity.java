/*
 * Hosts a MissionFragment with status "0" in the task_container of its layout and closes when the
 * toolbar's navigation icon is tapped. It has no presenter of its own, because all loading happens
 * in the fragment.
 */
package com.torlaza.power.messenger.mvp.task;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.mvp.single.MissionFragment;

/**
 * The task list on its own screen.
 */
public class TaskActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getContentLayout() {
        return R.layout.activity_task;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The fragment is added into task_container, not swapped in with replace.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.task_container, MissionFragment.newInstance("0"))
                .commit();
        // The navigation icon finishes the activity, which also removes the hosted fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

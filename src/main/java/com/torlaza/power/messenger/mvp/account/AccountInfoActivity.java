/*
 * Account screen with no presenter and no data loading. bindView fills the phone label from the
 * Intent and wires two taps: the password row opens ModifyActivity and the toolbar's back arrow
 * closes the screen.
 */
package com.torlaza.power.messenger.mvp.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.mvp.password.ModifyActivity;

/**
 * Shows the account's phone from the "phone" extra and opens the password change.
 */
public class AccountInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.account_phone)
    TextView tvPhone;
    @BindView(R.id.account_modify_password)
    FrameLayout modifyFL;

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A missing "phone" extra gives null, which the TextView shows as empty text.
        tvPhone.setText(getIntent().getStringExtra("phone"));
        modifyFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the password screen without extras and leaves this one on the back stack.
                startActivity(new Intent(AccountInfoActivity.this, ModifyActivity.class));
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

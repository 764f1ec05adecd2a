/*
 * Base for activities: onCreate sets the layout from getContentId, binds ButterKnife views, then
 * runs initData, initWidget, initClick and processLogic in that order. onDestroy releases the
 * binding.
 */
package com.dalteren.fd.photorepair.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * description:Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    private Toolbar mToolbar;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout. The hooks run after it and may use those views.
        mUnbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder stays null if onCreate failed before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 跳转activity
     *
     * @param cls 跳转到的activity
     */
    protected void startActivity(Class<? extends AppCompatActivity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @LayoutRes
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {

    }

    protected void initWidget() {

    }

    protected void initClick() {

    }

    protected void processLogic() {

    }

}

/*
 * Transparent-themed variant of the base React activity: setTheme applies a transparent style in
 * place of the parent's service forward, so the IRnActivity onRestart hook is not called here.
 * Each lifecycle override wraps the parent's call in APM begin/end marks, and because the parent
 * marks the same phases, onCreate, onRestart, onResume and onStart record nested pairs.
 */
package com.dalveren.bke.biz.base.rn;

import android.os.Bundle;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.bizbase.basern.R;

public class DBTransParentBaseReactActivity extends DBBaseReactActivity{

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_shopee_rnTransparentActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}

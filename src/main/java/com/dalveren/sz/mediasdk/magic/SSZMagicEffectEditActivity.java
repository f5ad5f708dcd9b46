package com.dalveren.sz.mediasdk.magic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.ui.activity.BaseActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

/**
 * Chooses a magic effect for a picked media, starting from the one it has. A tapped effect goes
 * back to the editor as the "magic_entity" extra under request code 106; after a clear, leaving
 * the page returns no extra.
 */
public class SSZMagicEffectEditActivity extends BaseActivity {

    public static final int REQUEST_CODE = 106;

    private MediaEditBottomBarEntity entity;

    public static void launch(Activity activity, MediaEditBottomBarEntity entity) {
        Intent intent = new Intent(activity, SSZMagicEffectEditActivity.class);
        intent.putExtra("media_entity", (android.os.Parcelable) entity);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = getIntent().getParcelableExtra("media_entity");
        MagicEffectSelectView selectView = new MagicEffectSelectView(this);
        setContentView(selectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        selectView.setJobId(getActivityId());
        selectView.setMagicEffectSelectCallback(new MagicEffectSelectView.MagicEffectSelectCallback() {
            @Override
            public void onEffectSelected(SSZMediaMagicEffectEntity effect, boolean needSelect) {
                // needSelect is false when the list shows the effect the media already has.
                if (needSelect) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("magic_entity", (android.os.Parcelable) effect));
                    finish();
                }
            }

            @Override
            public void onEffectCleared() {
                // Also told when the list loads with nothing selected, so the page stays open.
                setResult(Activity.RESULT_OK, new Intent());
            }
        });
        if (entity != null) {
            selectView.setSelectedEntity(entity.getMagicEffectEntity());
        }
        boolean video = entity != null && entity.getPictureType() != null && entity.getPictureType().startsWith("video");
        selectView.initMagicEffects(1, video ? 2 : 1, 0);
    }

    @Override
    public String getActivityId() {
        return entity != null && entity.getJobId() != null ? entity.getJobId() : "";
    }

    @Override
    public boolean shouldRefreshOnResume() {
        return false;
    }
}

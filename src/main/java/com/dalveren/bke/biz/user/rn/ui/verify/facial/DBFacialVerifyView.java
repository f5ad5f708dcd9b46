/*
 * Native camera view for face verification. It inflates its layout, sizes a square face frame to
 * 64% of the screen width plus padding, clips the camera preview to a circle, and hands camera
 * work to a DBFacialVerifyHelper. Callers drive it through the tip setters, outline status changes
 * and loading toggles, and register a Callback that receives results and flash colours. An
 * optional service from ServiceRegistry can adjust the UI once the default sizing is done.
 * Detaching from the window stops loading and animation and then destroys the helper.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.user_facial.databinding.FacialVerifyViewBinding;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class DBFacialVerifyView extends DBBaseView {

    public static String TAG = DBFacialVerifyView.class.getSimpleName();

    /**
     * Optional UI customiser looked up at construction; when it is null, initUI does no extra
     * setup.
     */
    private IDBFacialVerifyView idbFacialVerifyViewImpl = ServiceRegistry.getInstance().get(IDBFacialVerifyView.class);
    @Nullable
    private IFacailVerify facailVerifyImpl = ServiceRegistry.getInstance().get(IFacailVerify.class);

    /**
     * Three looks of the outline icon: red and still, flashing, or plain and still.
     */
    public enum OutLineStatus {
        ERROR,
        FLASH,
        STABLE
    }

    private final FacialVerifyViewBinding binding;
    private final DBFacialVerifyHelper mHelper;

    public DBFacialVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBFacialVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent and attached below with addView, after initUI and the helper
        // have set it up.
        binding = FacialVerifyViewBinding.inflate(LayoutInflater.from(getContext()));

        initUI();

        // Created after initUI, so initUI must not reach mHelper.
        mHelper = new DBFacialVerifyHelper(this);
        mHelper.initCameraView(binding.cameraView);

        addView(binding.getRoot());

        setAllowRequestLayoutHack(true);
    }

    private void initUI() {
        int appWidth = DisplayUtils.getScreenWidth(getContext());

        int innerPadding = AppProxy.getInstance().getApplication().getResources()
                .getDimensionPixelSize(R.dimen.bke_camera_layout_inner_padding);

        // Example: a 1080 px screen gives 1080 × 0.64 = 691.2, truncated to 691 px; the frame is
        // square, and the layout adds innerPadding on each side, so 16 px padding gives 691 + 2 ×
        // 16 = 723 px.
        int outlineWidth = Double.valueOf(appWidth * 0.64).intValue();
        int outlineHeight = outlineWidth;

        ViewGroup.LayoutParams layoutParams = binding.faceLayout.getLayoutParams();

        layoutParams.width = outlineWidth + 2 * innerPadding;
        layoutParams.height = outlineHeight + 2 * innerPadding;

        binding.faceLayout.setLayoutParams(layoutParams);

        // 设置内边距
        binding.faceLayout.setInnerPadding(innerPadding);

        // 设置外轮廓
        binding.cameraView.setOutlineProvider(viewOutlineProvider);

        int titleTopMargin = DisplayUtils.dp2px(80);
        int titleDescHeight = DisplayUtils.dp2px(100);
        // Four times the text size approximates four lines of title.
        int titleTextHeight = (int) (binding.tipsTitleText.getTextSize() * 4);// title 四行
        int buttonHeight = DisplayUtils.dp2px(5);

        // Estimated minimum card height covering the top margin, title, description, face circle
        // and a small bottom gap; with the 691 px circle above, it is 691 px plus the other four
        // terms.
        int cardHeight = titleTopMargin
                + titleTextHeight
                + titleDescHeight
                + outlineHeight
                + buttonHeight;

        // setMinimumHeight is called only when the value differs.
        if (binding.facialAllLayout.getMinimumHeight() != cardHeight) {
            binding.facialAllLayout.setMinimumHeight(cardHeight);
        }

        // Runs last, so a customiser can override any size or padding set above.
        if (null != idbFacialVerifyViewImpl) {
            idbFacialVerifyViewImpl.initUi(binding);
        }
    }

    /**
     * Recomputes the same 64% width as initUI so the clip matches the face frame; before the view
     * has a size, it falls back to the measured size with a radius of half the measured width.
     */
    public ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                int appWidth = DisplayUtils.getScreenWidth(getContext());

                int outlineWidth = Double.valueOf(appWidth * 0.64).intValue();
                int outlineHeight = outlineWidth;

                // A radius of half the side turns the square into a circle; a 691 px side gives a
                // radius of 345.
                outline.setRoundRect(new Rect(0, 0, outlineWidth, outlineHeight), outlineWidth / 2);
            } else {
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), view.getMeasuredWidth() / 2);
            }
        }
    };

    /**
     * 变更人脸轮廓圈的状态
     */
    public void changeOutLineStatus(OutLineStatus statusType) {
        // Posted to the main thread, so this may be called from any thread.
        AppThreads.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (statusType) {
                    case ERROR:
                        binding.outlineFaceIcon.setImageResource(R.drawable.bke_ic_face_outline_red);
                        // clearAnimation stops any flash started by FLASH.
                        binding.outlineFaceIcon.clearAnimation();
                        break;
                    case FLASH:
                        binding.outlineFaceIcon.setImageResource(R.drawable.bke_ic_face_outline);

                        // Each FLASH call loads a new animation and restarts the icon's animation.
                        Animation facialFlash = AnimationUtils.loadAnimation(
                                AppProxy.getInstance().getApplication(),
                                R.anim.bke_facial_flash);

                        binding.outlineFaceIcon.startAnimation(facialFlash);
                        break;
                    case STABLE:
                        binding.outlineFaceIcon.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.outlineFaceIcon.clearAnimation();
                        break;
                    default:
                        AdapterCore.getLogHandler().debug(TAG, "un Excepted enum type");
                        break;
                }
            }
        });
    }

    public DBFacialVerifyHelper getHelper() {
        return mHelper;
    }


    @Override
    public void onDetachedFromWindow() {
        // Stops the spinner and animation, lets the base class detach, and releases the helper
        // last.
        this.stopLoading();
        binding.outlineFaceIcon.clearAnimation();
        super.onDetachedFromWindow();
        mHelper.onDestroy();
    }

    public void setCallback(Callback callback) {
        mHelper.setCallback(callback);
    }

    public void setTipsDesc(CharSequence msg) {
        binding.tipsDescText.setText(msg);
    }

    public void setTipsImage(Drawable d) {
        // A null drawable hides the image and sets the title's top margin to 56 dp; with an image,
        // the margin is 20 dp.
        binding.tipsImage.setVisibility(d == null ? GONE : VISIBLE);
        binding.tipsImage.setImageDrawable(d);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tipsTitleText.getLayoutParams();
        if (d == null) {
            lp.topMargin = DisplayUtils.dp2px(56);
        } else {
            lp.topMargin = DisplayUtils.dp2px(20);
        }
        binding.tipsTitleText.setLayoutParams(lp);
    }

    public void setTipsTitle(CharSequence msg) {
        binding.tipsTitleText.setText(msg);
    }

    public void setTipsTitleColor(@ColorInt int color) {
        binding.tipsTitleText.setTextColor(color);
    }

    public void startLoading() {
        // Guarded so repeated calls don't restart a running loading animation.
        if (!binding.faceLayout.isLoading()) {
            binding.faceLayout.startLoading();
        }
    }

    public void stopLoading() {
        binding.faceLayout.stopLoading();
    }

    /**
     * onNext delivers a verification result; onFlashScene reports a colour as an ARGB int.
     */
    public interface Callback {
        void onNext(DBFacialVerifyView view, FacialData data);

        void onFlashScene(DBFacialVerifyView view, @ColorInt int color);
    }
}

/*
 * Hosts a barcode scanner inside a frame: initWithOption inflates a layout, puts the scan kit's
 * RemoteView camera preview in one inner container and a ScanBoxView overlay in another, and sends
 * decoded results to a ScanListener. The constructors only build the empty frame, so nothing
 * inside exists until initWithOption runs, and every lifecycle method checks for null and does
 * nothing before that. The host forwards its own lifecycle calls (onCreate, onStart, onResume,
 * onPause, onStop, onDestroy) so the preview and the box animation follow the screen.
 */
package com.dalveren.bke.lib.qrcodeplus.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.qrcodeplus.R;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.bke.lib.toolkit.AppManager;

public class ScanView extends FrameLayout {


    private static final String TAG = "ScanView";
    /**
     * Created in init and null until initWithOption runs, which is why the getters and lifecycle
     * methods check it first.
     */
    private RemoteView mRemoteView;
    /**
     * Context for the RemoteView builder, set by initWithOption; init only falls back to the app's
     * current activity if this is still null.
     */
    private Activity mActivity;
    private FrameLayout mRemoteViewFrameLayout;
    private FrameLayout mScanBoxViewFrameLayout;
    private ScanBoxView mScanBoxView;
    /**
     * Handed to RemoteView.onCreate; it starts as an empty Bundle and is replaced by whatever
     * initWithOption receives.
     */
    private Bundle mBundle = new Bundle();

    private FrameLayout mFrameLayout;

    private ScanListener mScanListener;


    public ScanView(@NonNull Context context) {
        this(context,null);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Builds the view tree: the layout is inflated without attaching, then added to this frame at
     * full size, and only after that are its inner containers looked up.
     */
    private void init(Context context){
        AdapterCore.getLogHandler().debugCode(TAG,"init scan");

        if (mActivity == null){
            //获取当前Activity
            mActivity = AppManager.getInstance().getCurrentActivity();
        }

        //加载布局
        mFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.bke_scanview_layout, this, false);
        LayoutParams params0 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(mFrameLayout, params0);

        //初始化RemoteView及其参数，不设识别区域
        mRemoteView = new RemoteView.Builder().setContext(mActivity).setBoundingBox(null)
                .setFormat(0).build();

        // 设置扫码回调
        mRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] results) {
                AdapterCore.getLogHandler().debugCode(TAG,"scan onResult :"+results.toString());
                if (null != mScanListener){
                    // Only the first result is used. It counts as success when the array holds a
                    // non-null first entry with a non-empty original value; otherwise the listener
                    // gets onScanFail with an empty message. For example, an empty array and a
                    // first entry whose value is "" both fail.
                    if (results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                        AdapterCore.getLogHandler().debugCode(TAG,"scan success!");
                        mScanListener.onScanSuccess(results[0].getOriginalValue());
                    }else {
                        AdapterCore.getLogHandler().debugCode(TAG,"scan fail!");
                        mScanListener.onScanFail("");
                    }
                }else {
                    // With no listener set, the result is only logged and then dropped.
                    AdapterCore.getLogHandler().warn(TAG,"scanListener is null!");
                }
            }
        });
        //绑定RemoteView及其参数
        mRemoteView.onCreate(mBundle);
        // The RemoteView is created and given its bundle before it is added to the inflated
        // container.
        mRemoteViewFrameLayout = mFrameLayout.findViewById(R.id.remoteview_layout);
        mRemoteViewFrameLayout.addView(mRemoteView);

        //设置扫码框
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        mScanBoxViewFrameLayout = mFrameLayout.findViewById(R.id.scanboxview_layout);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxViewFrameLayout.addView(mScanBoxView,params);

    }

    /**
     * Returns false before initWithOption, since there is no RemoteView to ask.
     */
    public boolean getLightStatus(){
        if (mRemoteView != null){
            return mRemoteView.getLightStatus();
        }
        return false;
    }

    public RemoteView getRemoteView() {
        return mRemoteView;
    }

    public ScanBoxView getScanBox() {
        return mScanBoxView;
    }

    /**
     * Init ScanView
     *
     * @param activity activity context
     * @param bundle   Bundle passed to the RemoteView
     */
    public void initWithOption(Activity activity, Bundle bundle) {
        // Both fields are set before init, so the RemoteView is built with this activity and later
        // receives this bundle.
        this.mActivity = activity;
        this.mBundle = bundle;
        init(activity);
    }

    /**
     * Also starts the scan-box animation, which onStop halts and onStart restarts.
     */
    public void onCreate() {

        AdapterCore.getLogHandler().debugCode(TAG,"onCreate");
        if (null != mRemoteView) {
            this.mRemoteView.onCreate(this.mBundle);
        }

        if(null != mScanBoxView){
            this.mScanBoxView.startAnim();
        }

    }

    public void onDestroy() {
        AdapterCore.getLogHandler().debugCode(TAG,"onDestroy");
        if (null != mRemoteView) {
            this.mRemoteView.onDestroy();
        }

        if(null != mScanBoxView){
            this.mScanBoxView.onDestroy();
        }
    }

    public void onPause() {
        AdapterCore.getLogHandler().debugCode(TAG,"onPause");
        if (null != mRemoteView) {
            this.mRemoteView.onPause();
        }
    }

    public void onResume() {

        AdapterCore.getLogHandler().debugCode(TAG,"onResume");
        if (null != mRemoteView) {
            this.mRemoteView.onResume();
        }
    }

    public void onStart() {
        AdapterCore.getLogHandler().debugCode(TAG,"onStart");
        if (null != mRemoteView) {
            this.mRemoteView.onStart();
        }

        if(null != mScanBoxView){
            this.mScanBoxView.startAnim();
        }
    }

    public void onStop() {
        AdapterCore.getLogHandler().debugCode(TAG,"onStop");
        if (null != mRemoteView) {
            this.mRemoteView.onStop();
        }

        if(null != mScanBoxView){
            this.mScanBoxView.stopAnim();
            //闪光灯开着时关闭
            if (getLightStatus()){
                // switchLight toggles the light rather than setting it, so it runs only after
                // getLightStatus has reported true.
                switchLight();
            }
        }

    }

    /**
     * May be set before or after initWithOption, because the result callback reads this field each
     * time a result arrives.
     */
    public void setScanListener(ScanListener scanListener) {
        mScanListener = scanListener;
    }

    /**
     * Toggles the light through the RemoteView and returns its result; before initWithOption it
     * does nothing and returns false.
     */
    public boolean switchLight(){
        if (null !=  mRemoteView){
            return mRemoteView.switchLight();
        }

        return false;

    }
}

/*
 * Loads one named bundle for a screen and reports the page lifecycle to the page monitor. The
 * bundle name comes from a JSON string in the PUSH_DATA_KEY intent extra. If loading fails, the
 * activity finishes. A global React page count goes up in onCreate and down in onDestroy. A static
 * callback and a static flag, shared by every instance, show a debug monitor board on resume and
 * hide it on pause.
 */
package com.dalveren.bke.lib.react.activity;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.state.ReactStateManager;

import org.json.JSONObject;

public class MultiBundleReactActivity extends BaseReactActivity{
   private static  final String TAG = MultiBundleReactActivity.class.getSimpleName();
   public final static  String MODULE_NAME = "moduleName";
   public  final static String PUSH_DATA_KEY = "PUSH_DATA_KEY";

    public interface  DebugPageMonitorInterface{
        void showDebugPage();
        void hideDebugPage();
    }


    /**
     * Static and shared by all instances. While it is null, the board is never shown or hidden.
     */
    public  static DebugPageMonitorInterface debugPageMonitorInterface;

    private String pageName;
    /**
     * Static, so it tracks one board across all React pages. One page's pause hides the board and
     * the next page's resume shows it again.
     */
    private static boolean isShowDebugMonitorBoard = false;

    public  static boolean getIsShowDebugMonitorBoard(){
        return  isShowDebugMonitorBoard;
    }

    public static void setDebugPageMonitorInterface(DebugPageMonitorInterface debugPageMonitorInterface) {
        MultiBundleReactActivity.debugPageMonitorInterface = debugPageMonitorInterface;
    }

    public static void setIsShowDebugMonitorBoard(boolean isShowDebugMonitorBoard) {
        MultiBundleReactActivity.isShowDebugMonitorBoard  = isShowDebugMonitorBoard;
    }

    /**
     * Reads the extra, parses it as JSON and takes moduleName, which is an empty string if the key
     * is absent. It removes every occurrence of the fixed scope prefix to form pageName. Any
     * failure, such as a missing extra, is logged and gives null. pageName stays null until this
     * runs from loadBundle, so earlier monitor calls receive null.
     */
    public String getBundleName(){
        try {
            String moduleNameStr = getIntent().getStringExtra(PUSH_DATA_KEY);
            JSONObject pushDataJsonObject = new JSONObject(moduleNameStr);
            String bundleName = pushDataJsonObject.optString(MODULE_NAME);
            //去除包名前缀
            pageName = bundleName.replace("@shopee-rn/","");
            AdapterCore.getLogHandler().logFormat(TAG,"bundleName is %s, pageName is: %s",bundleName,pageName);
           return  bundleName;
        }catch (Throwable throwable){
            AdapterCore.getLogHandler().logError(TAG,"getBundleName is throw: ",throwable);
        }
        return  null;
    }

    @Override
    public void loadBundle() {
        // A false result, including a null bundle name, closes the activity.
        boolean result = MultiBundleLoaderManager.get().loadBundleByName(getBundleName());
        if(!result){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the decrease in onDestroy, so the count matches the live pages of this type.
        ReactStateManager.get().increaseReactPageNumber();
        AdapterCore.getPageMonitorAdapterHandler().onPageCreate(this);
        // Runs once, when the main queue first goes idle after creation. Returning false
        // unregisters it.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getPageMonitorAdapterHandler().onPageIdle(getPageName());
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AdapterCore.getPageMonitorAdapterHandler().onPageAppear(this,getPageName());
        // The board is shown only when a callback is registered and the board is not already
        // showing.
        if(debugPageMonitorInterface != null && !isShowDebugMonitorBoard){
            debugPageMonitorInterface.showDebugPage();
            isShowDebugMonitorBoard = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The board is hidden only if it is currently showing. The flag is then cleared so the
        // next resume can show it again.
        if(debugPageMonitorInterface != null && isShowDebugMonitorBoard){
            debugPageMonitorInterface.hideDebugPage();
            isShowDebugMonitorBoard = false;
        }
        AdapterCore.getPageMonitorAdapterHandler().onPageDisappear(this,getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReactStateManager.get().decreaseReactPageNumber();
    }

    @Override
    public String getPageName() {
       return pageName;
    }


    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().logInfo(TAG,"---onStop---"+ this);
        AdapterCore.getPageMonitorAdapterHandler().onPageStop(getPageName());
    }

    @Override
    public void showLoading() {
        super.showLoading();
        AdapterCore.getLogHandler().logInfo(TAG, "showLoading");
        // The monitor sees the same loading visibility as the base class: both showLoading
        // variants set true and hideLoading sets false.
        AdapterCore.getPageMonitorAdapterHandler().setLoadingVisible(getPageName(),true);
    }

    @Override
    public void showLoading(String tips) {
        super.showLoading(tips);
        AdapterCore.getLogHandler().logInfo(TAG, "showLoading tips");
        AdapterCore.getPageMonitorAdapterHandler().setLoadingVisible(getPageName(),true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        AdapterCore.getLogHandler().logInfo(TAG, "hideLoading");
        AdapterCore.getPageMonitorAdapterHandler().setLoadingVisible(getPageName(),false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus is reported. Losing focus is not forwarded.
        if(hasFocus){
            AdapterCore.getPageMonitorAdapterHandler().onPageFocus(getPageName());
        }
    }
}

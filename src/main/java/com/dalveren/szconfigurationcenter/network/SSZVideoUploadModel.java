/*
 * Decides whether an upload should go ahead for a given error code, file size and network state,
 * using a user-id list, a wifi rule, switch 5 of a shared switch model, a size ceiling and a list
 * of error codes. All settings are public mutable fields read on each call and written to the log
 * first.
 */
package com.dalveren.szconfigurationcenter.network;

import com.dalveren.shopeexlog.config.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSZVideoUploadModel implements Serializable {

    public SSZCommonSwitchModel sszCommonSwitchModel = new SSZCommonSwitchModel();

    public List<Integer> codeList = new ArrayList<>();

    public List<Long> userIdList = new ArrayList<>();

    /**
     * Compared directly with the fileSize argument; any larger size is refused.
     */
    public int fsizeMax = 1048576;

    public boolean isNeadWifi = true;

    public int failFileSize = 0;

    public int getFailFileSize(){
        return failFileSize;
    }

    /**
     * Checks run in a fixed order and the first decisive one wins: a listed user id gives true
     * before any other rule; then missing required wifi, a switch value other than 1, or an
     * oversized file gives false; finally the code must be in codeList. Example: an unlisted user
     * on wifi, switch 1, size 500 and code 3 not in codeList gives false. Any exception gives
     * false.
     */
    public boolean isVideoUploadNead(int code,int fileSize,boolean isWifi){

        try{

            Log.w("FailedVideoUpload"," isVideoUploadNead  code " + code    +  " fileSize  " + fileSize  + " isWifi " + isWifi + "  failFileSize： " + failFileSize);
            Log.w("FailedVideoUpload"," isVideoUploadNead  codeList " + codeList.toString()  +  " fsizeMax  " + fsizeMax  + " isNeadWifi " + isNeadWifi);
            Log.w("FailedVideoUpload"," isVideoUploadNead useInfoMap " + sszCommonSwitchModel.useInfoMap.toString());
            Log.w("FailedVideoUpload"," isVideoUploadNead  userIdList " + userIdList.toString());

            // 如果是 白名单用户，直接返回一个true 就ok
            long userId = CommonUtilsApi.getUserId();
            // The long id is boxed to Long, matching the element type of userIdList.
            int uidIndex = userIdList.indexOf(userId);
            if(uidIndex > -1){
                return true;
            }

            // 不在白名单用户，判断是否是wifi
            if(isNeadWifi && !isWifi){
                return false;
            }

            // 判断switch是否关闭
            boolean isSwitchOpen = false;
            // Only a value of exactly 1 for switch 5 counts as open.
            int switchValue = sszCommonSwitchModel.getSwitchValue(5);
            if(switchValue == 1){
                isSwitchOpen = true;
            }
            if(!isSwitchOpen){
                return false;
            }

            // 判断文件是否超过了大小限制
            if(fileSize > fsizeMax){
                return false;
            }

            // 判断错误码
            int i = codeList.indexOf(code);
            if(i >= 0){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        return false;
    }



}

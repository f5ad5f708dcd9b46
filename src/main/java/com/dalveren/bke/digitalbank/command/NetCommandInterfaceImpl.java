/*
 * Turns a network command into a request and, once a result arrives, runs the follow-up command
 * named for success or failure. onFetchArgs round-trips the options through JSON to uppercase
 * lowercase HTTP method values. It then fills the #application placeholder in upload file URIs and
 * hands the options and URL, as JSON, to startRequest. The scene given at construction decides
 * whether fetch, download or upload is called. The callback reads the response code and passes it
 * to handleResponse, which looks up onSuccess or onFail in the same command array and executes
 * that command.
 */
package com.dalveren.bke.digitalbank.command;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.net.NetCmdArgs;
import com.dalveren.bke.lib.cmd.handler.net.NetCommandHandler;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.compactmodule.util.DownloadResp;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.compactmodule.util.UploadResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.data.Jsonable;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

public class NetCommandInterfaceImpl implements NetCommandHandler.FetchCommandInterface {
    private static final String TAG = "NetCommandInterfaceImpl";
    /**
     * Only "fetch", "download" and "upload" send a request; any other value leaves startRequest
     * doing nothing.
     */
    private String scene;

    public NetCommandInterfaceImpl(String scene) {
        this.scene = scene;
    }

    /**
     * @param code          请求对应的Response-code
     * @param netCmdArgs    网络命令参数，提供成功与失败时执行的命令 id
     * @param allCommandArr 所有的命令数组
     */
    private void handleResponse(int code, @NotNull NetCmdArgs netCmdArgs, Command[] allCommandArr) {
        // Without the command array there is nothing to look the follow-up up in, so the result is
        // dropped.
        if (allCommandArr == null) {
            return;
        }
        // Both 200 and 0 count as success; any other code, such as 404, selects netCmdArgs.onFail.
        String cmdId = (code == 200 || code == 0) ? netCmdArgs.onSuccess : netCmdArgs.onFail;
        Command command = CommandManager.getInstance().findCommandById(cmdId, allCommandArr);
        CommandManager.getInstance().executeCommand(command, allCommandArr);
    }

    @Override
    public void onFetchArgs(NetCmdArgs netCmdArgs, Command[] allCommandArr) {
        if (netCmdArgs == null) {
            SLog.verbose(TAG, "empty netCmdArgs");
            return;
        }

        FetchOptions.RequestOptions requestOptions = null;
        try {
            String paramsStr = GsonUtils.toJson(netCmdArgs.options);
            // HTTP 方法名转为大写
            paramsStr = paramsStr.replace("\"get\"","\"GET\"").replace("\"post\"","\"POST\"").replace("\"delete\"","\"DELETE\"").replace("\"put\"","\"PUT\"");
            requestOptions = GsonUtils.fromJson(paramsStr, FetchOptions.RequestOptions.class);
        } catch (Exception e) {
            // A serialisation or parse error drops the command with only a verbose log, and
            // neither follow-up command runs.
            SLog.verbose(TAG, "GsonUtils.fromJson exception " + e);
            return;
        }

        // 判断RequestOptions是否符合条件
        if (requestOptions == null || TextUtils.isEmpty(requestOptions.getMethod())) {
            SLog.warn(TAG, "empty Method~");
            return;
        }

        //替换文件路径中的 #application 占位符
        if(requestOptions.getFiles() != null){
            for (UploadFile uploadFile : requestOptions.getFiles()){
                if(uploadFile == null){
                    continue;
                }
                if(!TextUtils.isEmpty(uploadFile.getFileUri())){
                    // For example, "#application/a.png" becomes the app's files directory path
                    // followed by "/a.png".
                    uploadFile.setFileUri(uploadFile.getFileUri().replace("#application",AppProxy.getInstance().getApplication().getFilesDir().getAbsolutePath()));
                }
            }
        }
        // startRequest
        FetchOptions fetchOptions = new FetchOptions();
        fetchOptions.setOptions(requestOptions);
        fetchOptions.setUrl(netCmdArgs.url);

        //transfer to server
        startRequest(GsonUtils.toJson(fetchOptions), netCmdArgs, allCommandArr);
    }

    private void startRequest(String jsonOptions, @NotNull NetCmdArgs netCmdArgs, Command[] allCommandArr) {


        CompactNetUtils.NetCallback<Jsonable> callback = new CompactNetUtils.NetCallback<Jsonable>() {
            @Override
            public void openLoginActivity() {
                // Posting to the main thread keeps the login navigation on the UI thread,
                // whichever thread calls openLoginActivity.
                AppThreads.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("login-flow", "rn-net-need-show-login");
                        AdapterCore.getRouterAdapterHandler().navigate(AppProxy.getInstance().getContext(), "/user/login", bundle);
                    }
                });
            }

            @Override
            public void fetchResult(Jsonable data) {


                SLog.verbose(TAG, "fetchResult: " + (data == null ? "null" : data.toJson()));

                if (data == null) {
                    return;
                }
                // Each of the three result types carries a code; any other Jsonable result, like a
                // null one, runs no follow-up.
                if (data instanceof ReturnData) {
                    dispatchResult(((ReturnData) data).code);
                } else if (data instanceof UploadResp) {
                    dispatchResult(((UploadResp) data).code);
                } else if (data instanceof DownloadResp) {
                    dispatchResult(((DownloadResp) data).code);
                }
            }

            // This captures netCmdArgs and allCommandArr from startRequest, so the follow-up is
            // resolved against the array that came with the command.
            private void dispatchResult(int code) {
                handleResponse(code, netCmdArgs, allCommandArr);
            }

        };


        switch (scene) {
            case "fetch":
                CompactNetUtils.fetch(jsonOptions, callback);
                break;

            case "download":
                CompactNetUtils.download(jsonOptions, AppProxy.getInstance().getApplication().getApplicationContext(), callback);
                break;

            case "upload":
                CompactNetUtils.upload(jsonOptions, callback);
                break;
        }

    }

}

package com.dalveren.bke.lib.cmd.databean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileCmdArgs {

    @SerializedName("directorys")
    public List<FileOperation> directorys;


    public static class FileOperation {

        //文件夹名
        @SerializedName("path")
        public String path;

        //删除该文件夹下所有内容
        @SerializedName("removeAll")
        public boolean removeAll;

        //文件夹下指定要删除的内容的文件名（相对文件夹路径）
        @SerializedName("items")
        public List<String> items;

    }

}

/*
 * Resolves the temporary work folder, the TEMP directory inside the app-specific external
 * Downloads directory, and builds temp file paths in it. Every method rebuilds the same path and
 * creates the folder if it is absent; the temp file methods return paths only and do not create
 * the files.
 */
package com.velnovex.geshi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 保存文件
 */
public class FileSaveUtils {


    /**
     * 创建文件夹
     */
    public static void createFolder(Context context){
        // All three objects name the same TEMP path, so after the first mkdir the other two checks
        // find it already there.
        File tempFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
        File tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
        File tempFolder2 = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
        if(!tempFolder.exists()){
            tempFolder.mkdir();
        }

        if(!tempFile.exists()){
            tempFile.mkdir();
        }

        if(!tempFolder2.exists()){
            tempFolder2.mkdir();
        }
    }


    /**
     * 获取临时文件夹
     */
    public static File TEMP_FOLDER(Context context){
        File tempFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");

        if(!tempFolder.exists()){
            tempFolder.mkdir();
        }
        return tempFolder;
    }


    /**
     * 音频编辑临时文件 例：音频编辑_temp.aac
     */
    public static File TEMP_FILE(Context context, String endName){
        File tempFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
        if(!tempFolder.exists()){
            tempFolder.mkdir();
        }
        // The name depends only on endName, so calls with the same extension return the same path,
        // e.g. "aac" → 音频编辑_temp.aac.
        String temp_path  = "音频编辑_temp" + "." + endName;
        return new File(tempFolder, temp_path);
    }



    /**
     * 音频编辑临时文件 例：音频编辑_temp_0.aac
     */
    public static File TEMP_EDIT_FILE(Context context, int id, String endName){
        File tempFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TEMP");
        if(!tempFolder.exists()){
            tempFolder.mkdirs();
        }
        // id keeps edit steps apart: id 0 with "aac" gives 音频编辑_temp_0.aac, id 1 a separate file.
        String temp_path  = "音频编辑_temp_" + id + "." + endName;
        return new File(tempFolder, temp_path);
    }


}

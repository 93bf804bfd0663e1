/*
 * Reads a text file from the app's assets and returns its content as one string. Line breaks are
 * dropped, and a read failure returns whatever was read before it.
 */
package com.pririren.lcsh.ui.address;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 读取assets中的json文件内容
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Line terminators are removed, which keeps JSON valid because its line breaks are
                // only whitespace between tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}

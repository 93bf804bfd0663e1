/*
 * Holds app-wide string constants; IMAGE_PATH is computed once at class load and ends in a slash
 * so file names can be appended.
 */
package com.pririren.lcsh.model;

import android.os.Environment;

public class Constants {


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String USERINFO="UserInfo";
    public static final String  IMAGE_PATH= Environment.getExternalStorageDirectory().getPath()+"/DCIM/";
}

/*
 * Saves and loads a username and password pair in info.properties in the app's private files
 * directory. Saving overwrites the whole file. Loading first creates an empty file if none exists,
 * so a fresh install returns empty properties rather than null.
 */
package com.belvono.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class UserInfoUtilt {
    public static boolean saveProUserInfo(Context context, String user, String psw) {
        String filename = "info.properties";
        try {
            File file = new File(context.getFilesDir(), filename);
            try {
                // Returns false without error when the file already exists; an IOException only
                // shows a toast, and writing still proceeds.
                file.createNewFile();
            } catch (IOException e) {
              /*弹出一个错误信息的提示框*/
                ToastUtils.showToast(context, "创建时出错：" + e.toString());
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                Properties pro = new Properties();
                pro.setProperty("username", user);
                pro.setProperty("password", psw);
                // The file name doubles as the header comment written to the file.
                pro.store(fos, filename);
            } finally {
                fos.close();//关闭流
            }
            return true;
        } catch (Exception e) {
            // Any failure, including opening the stream, surfaces as an unchecked
            // RuntimeException, so callers never get false.
            throw new RuntimeException();
        }
    }

    //读取user信息
    public static Properties getProObject(Context context) {
        String filename = "info.properties";
        try {
            File file = new File(context.getFilesDir(), filename);
            try {
                file.createNewFile();
            } catch (IOException e) {
              /*弹出一个错误信息的提示框*/
                ToastUtils.showToast(context, "创建时出错：" + e.toString());
            }
            FileInputStream fis = new FileInputStream(file);
            Properties properties = new Properties();
            try {
                properties.load(fis);
            } finally {
                fis.close();
            }
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when opening or reading the file fails.
        return null;
    }

}

/*
 * Starts navigation to a coordinate in an installed third-party map app, trying one map package
 * and then a second. If neither is installed, it falls back to an app store intent built by
 * GetUri. Installation is tested by scanning the package manager's full list of installed
 * packages. Each branch shows a short toast before acting.
 */
package com.belvono.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图和高德地图打开功能
 */
public class IsOpenMap
{
    /**
     *
     * @param context
     * @param mLat       //纬度
     * @param mLon       //经度
     * @param mName      //标题
     */
    public static void isOpen(final Context context, final double mLat, final double mLon, final String mName)
    {
        // This package is checked first, so when both map apps are installed it wins.
        if (isAvilible(context, "com.baidu.BaiduMap"))//传入指定应用包名
        {
            Toast.makeText(context, "即将用百度地图打开导航", Toast.LENGTH_SHORT).show();
            // Builds a geo URI with the label URL-encoded, e.g. 39.9, 116.4 and name "A B" give
            // geo:39.9,116.4?q=A%20B; both map branches use the same form.
            Uri mUri = Uri.parse("geo:" + mLat + "," + mLon + "?q=" + Uri.encode(mName));
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(mIntent);
        }
        else if (isAvilible(context, "com.autonavi.minimap"))//传入指定应用包名
        {
            Toast.makeText(context, "即将用高德地图打开导航", Toast.LENGTH_SHORT).show();
            Uri mUri = Uri.parse("geo:" + mLat + "," + mLon + "?q=" + Uri.encode(mName));
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            context.startActivity(intent);
        }
        else
        {
            //如果没安装地图，提示安装地图，如果手机中有应用市场则直接调起应用市场
            Toast.makeText(context, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
            Intent storeIntent = GetUri.getIntent(context);
            boolean noAppMarket = GetUri.judge(context, storeIntent);
            // The store intent is started only when judge returns false; otherwise a toast reports
            // that there is no app store.
            if (!noAppMarket)
            {
                context.startActivity(storeIntent);
            }
            else
            {
                Toast.makeText(context, "您的手机还没有应用市场", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param packageName
     * @return
     */
    private static boolean isAvilible(Context context, String packageName)
    {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for no extra package details, since only package names are compared; a null
        // list leads to false.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名

        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null)
        {
            for (int i = 0; i < packageInfos.size(); i++)
            {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有ture，没有false
    }
}

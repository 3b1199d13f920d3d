/*
 * Requests a single high-accuracy AMap location fix and reports it through FinishListener: finish
 * receives the location on success, and error receives the code and message otherwise. A new
 * client is created on each call. It is stopped and destroyed inside the callback once a result
 * arrives, so each call owns its own client.
 */
package com.belvono.common.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvono.common.interfaces.FinishListener;

public class ServiceInterfaceUtil {

    public static void getLocation(Context context, final FinishListener finishListener) {

        try {
            AMapLocationClient mLocationClient;
            mLocationClient = new AMapLocationClient(context);
            AMapLocationListener mLocationListener;

            // A null location is ignored, so neither listener method is called for it.
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // Error code 0 marks success; any other code is passed on to error
                        // unchanged.
                        if (aMapLocation.getErrorCode() == 0) {
                            try {
                                // The client is torn down before finish is called. An exception
                                // here or inside finish is only logged and never reaches error.
                                mLocationClient.stopLocation();
                                mLocationClient.onDestroy();
                                finishListener.finish(aMapLocation);
                            } catch (Exception e) {
                                LogUtil.log(e.getMessage());
                            }
                        } else {
                            //定位失败
                            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                            finishListener.error(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo());
                            LogUtil.log(errText);
                        }
                    }
                }
            };

            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);

            AMapLocationClientOption mLocationOption = null;
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving低功耗模式，Device_Sensors仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //单次定位最大超时时间
            mLocationOption.setHttpTimeOut(5000L);
            //true表示只定位一次。
            mLocationOption.setOnceLocation(true);

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
            // Failures while building or starting the client are reported with the unknown error
            // code and the exception message.
            finishListener.error(AMapLocation.ERROR_CODE_UNKNOWN, e.getMessage());
        }

    }

}

/*
 * Downloads an APK over HTTP with OkGo while a non-cancelable horizontal ProgressDialog shows the
 * percentage, then hands the saved file to the system to open. updateApp creates the dialog and
 * starts the request. The FileCallback's progress events pass through setCurrentValue, and on
 * success installAPK checks the file and calls openFile, which builds a VIEW intent with a URI
 * form suited to the running SDK. The dialog and context live in fields that updateApp sets, so
 * setCurrentValue and installAPK only work after updateApp has run.
 */
package com.belvono.cz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.belvono.common.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateAppUtils {

    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Last percentage label shown in the dialog, kept between progress callbacks.
     */
    private String percentValue="0%";

    /**
     * Only type 1 sets a download URL and a local file name; the name is given to FileCallback as
     * the name of the saved file.
     */
    public void updateApp(Context context,int type){
        mContext= context;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("app下载更新");
        progressDialog.setMessage("请稍候...");
        // Not cancelable, so the dialog stays up until onSuccess or onError dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.show();
        String net=null;
        String name=null;
        if(type==1){
            net="http://updates.example:8090/app/client.apk";
            name="ju56c.apk";
        }
        OkGo.get(net)
                .tag(this)
                .execute(new FileCallback(name) {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        progressDialog.dismiss();
                        if (file.getPath() != null) {
                            //安装app
                            installAPK(file);
                        }
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        float current=Float.parseFloat(""+currentSize);
                        float total=Float.parseFloat(""+totalSize);
                        // Each progress callback reports byte counts; setCurrentValue turns them
                        // into a whole percentage for the label and the bar.
                        setCurrentValue(current,total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        Log.d("lzb",e+"//"+response);
                        ToastUtils.showToast(mContext, "下载失败！");
                    }
                });
    }
    public void setCurrentValue(float currentValue,float maxvalue) {
        // The percentage is truncated toward zero: 512 of 2048 bytes gives 25, and 2047 of 2048
        // gives 99 (99.95 truncated). Only the label is capped at 100%; setProgress gets the raw
        // value.
        int value = (int) (((float) currentValue / (float) maxvalue) * 100);
        if(value<100){
            percentValue=value+"%" ;
        }else{
            percentValue="100%";
        }
        progressDialog.setMessage("下载中..." + percentValue);
        progressDialog.setProgress(value);
    }
    private void installAPK( File file) {
        if (file.exists()) {
           openFile(file,mContext);
        } else {
            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开指定文件
     *
     * @param file
     */
    public void openFile(File file,Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= 24) {
            Uri ReadContentUri = FileProvider.getUriForFile(context, context.getApplicationContext()
                    .getPackageName() + ".provider", file);
            // Gives the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(ReadContentUri, context.getContentResolver().getType(ReadContentUri));
        }else {
            // 获取文件file的MIME类型
            String type = getMIMEType(file);
            // 设置intent的data和Type属性。
            intent.setDataAndType(Uri.fromFile(file), type);
        }

        // 跳转
        try {
            // If no app handles this URI and type, startActivity throws and a toast is shown
            // instead.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     *
     * @param file
     */
    public String getMIMEType(File file) {
        String fileName = file.getName();
        // 取出文件后缀名并转成小写
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }
}

// Stands in for the OkGo 2.x library's OkGo class (entry point), handing the work to OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();
    private static Application context;
    private static Handler delivery;

    private final OkHttpClient client = new OkHttpClient();

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The shared client; per-request settings derive from it with newBuilder(). */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the task on the main looper. */
    public static synchronized void runOnMain(Runnable task) {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        delivery.post(task);
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}

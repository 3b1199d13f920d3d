// Stands in for the OkGo 2.x library's BaseRequest class; runs the call asynchronously on OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    private long connTimeOut;
    private long readTimeOut;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (isReplace != null && isReplace.length > 0 && isReplace[0]) params.urlParamsMap.remove(key);
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /**
     * Unlike OkGo, which reads and writes its response cache according to this mode, the stub
     * ignores the argument and never caches.
     */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    /** Builds the OkHttp request (method, URL and body) from url and params. */
    protected abstract Request buildRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final long uploadSize;
        Call call;
        try {
            Request request = buildRequest();
            uploadSize = request.body() == null ? -1 : request.body().contentLength();
            OkHttpClient client = OkGo.getInstance().getOkHttpClient();
            if (connTimeOut > 0 || readTimeOut > 0) {
                OkHttpClient.Builder b = client.newBuilder();
                if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
                if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
                client = b.build();
            }
            call = client.newCall(request);
        } catch (Exception e) {
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(callback, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                OkGo.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        // OkGo reports upload progress repeatedly while the body is being written.
                        // This stub reports it only once, as complete, just before onSuccess, and
                        // gives no report at all for a body of zero or unknown (-1) length.
                        if (uploadSize > 0) callback.upProgress(uploadSize, uploadSize, 1f, 0);
                        callback.onSuccess(result, call, response);
                        callback.onAfter(result, null);
                    }
                });
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response,
                                         final Exception e) {
        OkGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}

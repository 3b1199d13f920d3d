// Stands in for the OkGo 2.x library's FileCallback class (saves the body into the app's files dir).
package com.lzy.okgo.callback;

import android.content.Context;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download";
        }
        Context context = OkGo.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long written = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; written += n) out.write(buf, 0, n);
        }
        final long total = written;
        OkGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                downloadProgress(total, total, 1f, 0);
            }
        });
        return file;
    }
}

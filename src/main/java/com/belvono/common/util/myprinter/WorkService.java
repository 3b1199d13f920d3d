/*
 * Owns a background HandlerThread that holds the Bluetooth printer connection. Connect, disconnect
 * and print requests are queued onto that thread and run one at a time in the order they were
 * posted. Callers reach the thread through the static workThread, which is set in onCreate and
 * cleared in onDestroy, so it is null before the service starts and after it stops. The handler
 * list and cb are static and outlive any one service instance.
 */
package com.belvono.common.util.myprinter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.lvrenyang.io.BLEPrinting;
import com.lvrenyang.io.IOCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印服务：在工作线程上连接蓝牙打印机、打印位图，结果以消息发给 addHandler 注册的 Handler
 * （100005 连接结果 arg1==1 成功；100305 打印成功）。OnOpen/OnClose 另外转给 cb。
 */
public class WorkService extends Service {
    private static final int MSG_CONNECT_RESULT = 100005;
    private static final int MSG_PRINT_SUCCESS = 100305;
    /**
     * The only command handleCmd acts on; other codes are ignored.
     */
    private static final int CMD_PRINT_PICTURE = 100108;

    /**
     * Optional static hook. Only open and close are forwarded to it, not a failed open.
     */
    public static IOCallBack cb;
    public static WorkThread workThread;
    /**
     * Guarded by the class lock, through the synchronized static methods.
     */
    private static final List<Handler> handlers = new ArrayList<>();

    public static synchronized void addHandler(Handler handler) {
        // Adding the same Handler twice has no effect, so it receives each message only once.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void delHandler(Handler handler) {
        handlers.remove(handler);
    }

    private static synchronized void notifyHandlers(int what, int arg1) {
        // Iterates over a copy and builds a new Message for each Handler, because one Message
        // cannot be sent twice.
        for (Handler handler : new ArrayList<>(handlers)) {
            handler.sendMessage(handler.obtainMessage(what, arg1, 0));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        workThread = new WorkThread(this);
        // Must be started before any post, because getLooper returns null on a thread that has not
        // started.
        workThread.start();
    }

    @Override
    public void onDestroy() {
        // The close is queued before quitSafely, which still runs tasks already queued, so the
        // connection closes before the looper stops.
        workThread.disconnectBt();
        workThread.quitSafely();
        workThread = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class WorkThread extends HandlerThread implements IOCallBack {
        private final Context context;
        /**
         * Open, close and write run on this thread's looper; isConnected reads the state from the
         * caller's thread.
         */
        private final BLEPrinting bt = new BLEPrinting();

        WorkThread(Context context) {
            super("WorkThread");
            this.context = context;
            // Sends the printer's open and close events to the callbacks below, which run on
            // whichever thread the library calls them from.
            bt.SetCallBack(this);
        }

        private void post(Runnable runnable) {
            // Each call makes a short-lived Handler on this thread's looper; tasks still run in
            // the order they were posted.
            new Handler(getLooper()).post(runnable);
        }

        public boolean isConnected() {
            // Reads the state directly, so a connect that is still queued shows as not connected.
            return bt.IsOpened();
        }

        public void connectBt(final String mac) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The outcome arrives later through OnOpen or OnOpenFailed, not as a return
                    // value.
                    bt.Open(mac, context);
                }
            });
        }

        public void disconnectBt() {
            post(new Runnable() {
                @Override
                public void run() {
                    bt.Close();
                }
            });
        }

        public void handleCmd(final int cmd, final Bundle data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The Bundle must hold the bitmap under parce1 and the target width under
                    // intpara1. A short write or a different command code sends no message.
                    if (cmd == CMD_PRINT_PICTURE && printPicture((Bitmap) data.getParcelable("parce1"), data.getInt("intpara1"))) {
                        notifyHandlers(MSG_PRINT_SUCCESS, 1);
                    }
                }
            });
        }

        /**
         * 位图缩放到纸宽后按亮度二值化，以 ESC/POS 光栅位图指令（GS v 0）发给打印机
         */
        private boolean printPicture(Bitmap src, int width) {
            // Height keeps the aspect ratio using integer math: a 600x900 bitmap at width 384
            // gives 900*384/600 = 576 rows.
            int height = src.getHeight() * width / src.getWidth();
            Bitmap bitmap = Bitmap.createScaledBitmap(src, width, height, true);
            // Packs 8 pixels per byte, rounding up, so widths 384 and 380 both use 48 bytes per
            // row.
            int widthBytes = (width + 7) / 8;
            // 8 header bytes followed by the packed rows. New arrays start zeroed, so white pixels
            // need no writes and cmd[3], the mode byte, stays 0.
            byte[] cmd = new byte[8 + widthBytes * height];
            cmd[0] = 0x1D;
            cmd[1] = 'v';
            cmd[2] = '0';
            // Width in bytes and height in rows are written low byte first; for example, 576 rows
            // gives 0x40, then 0x02.
            cmd[4] = (byte) widthBytes;
            cmd[5] = (byte) (widthBytes >> 8);
            cmd[6] = (byte) height;
            cmd[7] = (byte) (height >> 8);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int c = bitmap.getPixel(x, y);
                    // Luma uses weights 299, 587 and 114 out of 1000. A pixel prints black only if
                    // it is mostly opaque and darker than mid-grey, so transparent areas stay
                    // white.
                    int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    if (Color.alpha(c) > 127 && gray < 128) {
                        // The leftmost pixel is the highest bit: x = 10 sets 0x20 in byte 1 of its
                        // row.
                        cmd[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            // Counts as printed only when Write reports the whole array length.
            return bt.Write(cmd, 0, cmd.length) == cmd.length;
        }

        @Override
        public void OnOpen() {
            // Registered Handlers are told before cb.
            notifyHandlers(MSG_CONNECT_RESULT, 1);
            if (cb != null) {
                cb.OnOpen();
            }
        }

        @Override
        public void OnOpenFailed() {
            notifyHandlers(MSG_CONNECT_RESULT, 0);
        }

        @Override
        public void OnClose() {
            if (cb != null) {
                cb.OnClose();
            }
        }
    }
}

// Stand-in for the lvrenyang BLE/POS printer SDK: a BLE printer with no radio; bytes sent while open are kept (received()).
package com.lvrenyang.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;

public class BLEPrinting extends IO {
    private static final ByteArrayOutputStream RECEIVED = new ByteArrayOutputStream();
    private IOCallBack callBack;
    private volatile boolean opened;

    /** Everything any printer has been sent so far in this process. */
    public static byte[] received() {
        synchronized (RECEIVED) { return RECEIVED.toByteArray(); }
    }

    public void SetCallBack(IOCallBack cb) { callBack = cb; }

    public boolean Open(String address, Context context) {
        opened = address != null && !address.isEmpty();
        if (callBack != null) {
            if (opened) callBack.OnOpen(); else callBack.OnOpenFailed();
        }
        return opened;
    }

    public void Close() {
        boolean was = opened;
        opened = false;
        if (was && callBack != null) callBack.OnClose();
    }

    @Override
    public boolean IsOpened() { return opened; }

    @Override
    public int Write(byte[] buffer, int offset, int count) {
        if (!opened) return -1;
        synchronized (RECEIVED) { RECEIVED.write(buffer, offset, count); }
        return count;
    }
}

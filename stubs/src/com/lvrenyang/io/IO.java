// Stand-in for the lvrenyang BLE/POS printer SDK: a printer connection.
package com.lvrenyang.io;

public abstract class IO {
    public abstract boolean IsOpened();

    /** Sends bytes to the printer; returns the count written, or -1 when not open. */
    public abstract int Write(byte[] buffer, int offset, int count);
}

// Stand-in for the lvrenyang BLE/POS printer SDK: connection callbacks (called on the thread that opens/closes).
package com.lvrenyang.io;

public interface IOCallBack {
    void OnOpen();
    default void OnOpenFailed() { }
    void OnClose();
}

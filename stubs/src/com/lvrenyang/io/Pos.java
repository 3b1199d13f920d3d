// Stand-in for the lvrenyang BLE/POS printer SDK: turns print calls into GBK text and ESC/POS-style command bytes on its IO.
package com.lvrenyang.io;

import java.nio.charset.Charset;
import java.util.Arrays;

public class Pos {
    private static final Charset GBK = Charset.forName("GBK");
    private IO io;

    public void Set(IO io) { this.io = io; }
    public IO GetIO() { return io; }

    private void send(byte... b) { if (io != null) io.Write(b, 0, b.length); }

    /**
     * Sends nothing to the printer and always returns true with all-zero status, unlike the
     * lvrenyang class, which queries the printer and can fail when no reply comes.
     */
    public boolean POS_QueryStatus(byte[] status, int timeout, int retry) {
        Arrays.fill(status, (byte) 0);
        return true;
    }

    public void POS_S_Align(int align) { send((byte) 0x1B, (byte) 'a', (byte) align); }

    public void POS_S_TextOut(String text, int x, int widthTimes, int heightTimes, int fontType, int fontStyle) {
        send((byte) 0x1B, (byte) '$', (byte) (x & 0xFF), (byte) ((x >> 8) & 0xFF));
        send((byte) 0x1D, (byte) '!', (byte) (((widthTimes & 7) << 4) | (heightTimes & 7)));
        send((byte) 0x1B, (byte) 'E', (byte) ((fontStyle & 0x08) != 0 ? 1 : 0));
        send(text.getBytes(GBK));
    }

    public void POS_TextOut(String text, int x, int widthTimes, int heightTimes, int fontType, int fontStyle, int charset) {
        POS_S_TextOut(text, x, widthTimes, heightTimes, fontType, fontStyle);
    }

    public void POS_Beep(int times, int duration) { send((byte) 0x1B, (byte) 'B', (byte) times, (byte) duration); }

    public void POS_CutPaper() { send((byte) 0x1D, (byte) 'V', (byte) 1); }

    public void POS_KickDrawer(int pin, int time) { send((byte) 0x1B, (byte) 'p', (byte) pin, (byte) time, (byte) time); }

    /**
     * Always true, without asking the printer.
     */
    public boolean POS_TicketSucceed(int dwSendIndex, int timeout) { return true; }
}

/*
 * Sends ticket or label text to a POS printer through the Pos object, repeating the content nCount
 * times, then optionally beeps, cuts the paper and kicks the cash drawer. With bCheckReturn,
 * printing starts only after a status query succeeds, and the result comes from the printer's
 * ticket-success check. Without it, the result is just whether the port is still open. Print type
 * "1" yields a waybill ticket; any other type yields a numbered label.
 */
package com.belvono.common.util;

import android.content.Context;

import com.belvono.common.model.PrintDetail;
import com.lvrenyang.io.Pos;

/**
 * 公共方法，打印小票的方法
 */

public class Prints {
    public static boolean PrintTicket(Context ctx, Pos pos, int nPrintWidth, boolean bCutter, boolean bDrawer, boolean bBeeper, int nCount,
                               int nPrintContent,int nCompressMethod, boolean bCheckReturn, PrintDetail printDetail) {

        boolean bPrintResult = false;
        final byte[] status = new byte[1];
        // With bCheckReturn false nothing is queried; with it true, a status query that fails
        // within 3000 ms skips all printing and returns false.
        if(!bCheckReturn || (bCheckReturn && pos.POS_QueryStatus(status, 3000, 2))) {
            for (int i = 0; i < nCount; ++i) {
                // Stops early if the port closed mid-run; the beep, cut and drawer commands after
                // the loop are still sent.
                if (!pos.GetIO().IsOpened()) {
                    break;
                }
                // Values below 1 print nothing for any copy, yet the beep, cut and drawer steps
                // still run.
                if (nPrintContent >= 1) {
                    // 标签序号补足三位
                    String s = "";
                    // The label number is 1-based and zero-padded to three digits: copy 7 gives
                    // 007, copy 42 gives 042.
                    int k = i + 1;
                    if(String.valueOf(k).length() == 1){
                         s = "00" + String.valueOf(k);
                    }else if (String.valueOf(k).length() == 2){
                         s = "0" + String.valueOf(k);
                    }else if (String.valueOf(k).length() == 3){
                         s = String.valueOf(k);
                    }

                    // The print type must be non-null. Type "1" prints the full waybill with
                    // payment and amounts; labels drop those and add a label number and a route
                    // line.
                    if (printDetail.getPrintType().equals("1")) {

                        //Alignment  对齐方式

                        pos.POS_S_Align(1);
                        // The title is centered, then alignment returns to left for the body
                        // lines.
                        pos.POS_S_TextOut(printDetail.getTitle()+"\r\n", 0, 1, 1, 0, 0x100);

                        pos.POS_TextOut("\r\n", 4, 0, 0, 0, 0, 0);// 走纸
                        pos.POS_S_Align(0);
                        pos.POS_TextOut("运单号：" + printDetail.getOrderNo() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("时间：" + printDetail.getCreate_time() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("付款方式：" + printDetail.getPayment_type() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("规格：" + printDetail.getSpecifications() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("代收款：" + printDetail.getAgent_amt() + "（元）\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("运费合计：" + printDetail.getTotal_amt() + "（元）\r\n", 0, 0, 0, 0, 0, 0);

                        pos.POS_TextOut("收货人：" + printDetail.getReceive_name() + "          电话："+printDetail.getReceive_mobile()+"\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("收货人地址：" + printDetail.getReceive_address() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("发货人：" + printDetail.getClient_name() + "          电话："+printDetail.getClient_mobile()+"\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("发货人地址：" + printDetail.getClient_address() + "\r\n", 0, 0, 0, 0, 0, 0);

                        pos.POS_TextOut("\r\n", 4, 0, 0, 0, 0, 0);// 走纸
                        pos.POS_TextOut("\r\n", 4, 0, 0, 0, 0, 0);// 走纸
                    } else {
                        pos.POS_S_Align(1);
                        pos.POS_S_TextOut(printDetail.getPrint_label_title()+"\r\n", 0, 1, 1, 0, 0x100);
                        pos.POS_TextOut("\r\n", 4, 0, 0, 0, 0, 0);// 走纸
                        pos.POS_S_Align(0);
                        // The label number is the order number followed by the padded index, e.g.
                        // order A12 on copy 3 prints A12003.
                        pos.POS_TextOut("运单号：" + printDetail.getOrderNo() + "     标签号：" + printDetail.getOrderNo()+ s+"\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("时间：" + printDetail.getCreate_time() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("规格：" + printDetail.getSpecifications() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("收货人：" + printDetail.getReceive_name() + "          电话："+printDetail.getReceive_mobile()+"\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("收货人地址：" + printDetail.getReceive_address() + "\r\n", 0, 0, 0, 0, 0, 0);

                        pos.POS_TextOut("线路：" + printDetail.getClient_CityName() + "→" + printDetail.getReceive_CityName() + "\r\n", 0, 0, 0, 0, 0, 0);
                        pos.POS_TextOut("客服电话:" + printDetail.getCenter_tel()+"\r\n", 0, 0, 0, 0, 0, 0);

                        pos.POS_TextOut("\r\n", 4, 0, 0, 0, 0, 0);// 走纸
                        pos.POS_TextOut("\r\n", 4, 0, 0, 0, 0, 0);// 走纸
                    }

                }
            }

            if (bBeeper) {
                pos.POS_Beep(1, 5);
            }
            if (bCutter) {
                pos.POS_CutPaper();
            }
            if (bDrawer) {
                pos.POS_KickDrawer(0, 100);
            }


            if (bCheckReturn) {
                // Waits up to 30000 ms for the printer to confirm the ticket.
                bPrintResult = pos.POS_TicketSucceed(0, 30000);
            } else {
                bPrintResult = pos.GetIO().IsOpened();
            }

        }
        return bPrintResult;
    }
}

/*
 * Mutable static toast texts that stay null until some code assigns them.
 */
package com.belvono.common.util.myprinter;

public class Global {
    public static String toast_success;
    public static String toast_fail;
    public static String toast_notconnect;
    public static String toast_usbpermit;
}

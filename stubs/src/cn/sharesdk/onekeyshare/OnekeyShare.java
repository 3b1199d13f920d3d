// Stand-in for ShareSDK's one-key share: keeps what it was asked to share (last); shows nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    /** The last share shown, for tests. */
    public static OnekeyShare last;
    public String title, titleUrl, text, imagePath, imageUrl, url, comment, site, siteUrl;
    public boolean ssoDisabled;

    public void disableSSOWhenAuthorize() { ssoDisabled = true; }
    public void setTitle(String s) { title = s; }
    public void setTitleUrl(String s) { titleUrl = s; }
    public void setText(String s) { text = s; }
    public void setImagePath(String s) { imagePath = s; }
    public void setImageUrl(String s) { imageUrl = s; }
    public void setUrl(String s) { url = s; }
    public void setComment(String s) { comment = s; }
    public void setSite(String s) { site = s; }
    public void setSiteUrl(String s) { siteUrl = s; }

    public void show(Context context) { last = this; }
}

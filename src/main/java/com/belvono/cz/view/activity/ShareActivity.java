/*
 * On creation it asks SharePresenter for the app share link of the logged-in user.
 * onGetShareUrlSuccess stores the link, shows it as text and draws it as a QR code bitmap; an
 * error message is shown as a toast instead. The right navigation button shares the stored link,
 * and does nothing until a link has arrived.
 */
package com.belvono.cz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvono.common.interfaces.IShareView;
import com.belvono.common.presenter.SharePresenter;
import com.belvono.common.util.DensityUtils;
import com.belvono.common.util.UserUtil;
import com.belvono.common.view.bars.NavigationBar;
import com.belvono.common.view.bars.OnNaviBarBtnClickListener;
import com.belvono.cz.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 分享：the app share link as a QR code; the right navi button shares the link.
 */
public class ShareActivity extends BaseActivity implements IShareView {

    @BindView(R.id.iv_qrcode)
    ImageView qrcodeIv;
    @BindView(R.id.navi)
    NavigationBar navigationBar;
    @BindView(R.id.tv_code)
    TextView codeTv;

    private SharePresenter presenter;
    /**
     * Null until onGetShareUrlSuccess runs; the share button checks it before sharing.
     */
    private String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        navigationBar.setTitle("分享");
        navigationBar.setNaviBarBtnClickListener(new OnNaviBarBtnClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
                if (!TextUtils.isEmpty(shareUrl)) {
                    presenter.share(ShareActivity.this, "分享", shareUrl, "扫码或打开链接下载：" + shareUrl, null);
                }
            }
        });
        presenter = new SharePresenter(this);
        // The request goes out at once, and the answer comes back through the IShareView callbacks
        // below.
        presenter.getAppShareUrl(UserUtil.getUserId(), UserUtil.getRealName(), "1");
    }

    @Override
    public void onGetShareUrlSuccess(String vUrl) {
        shareUrl = vUrl;
        codeTv.setText(vUrl);
        createQRImage(vUrl);
    }

    @Override
    public void onGetShareUrlError(String vJson) {
        showToast(vJson);
    }

    // 生成二维码
    public void createQRImage(String url) {
        try {
            // UTF-8 is set as the character set so that non-ASCII characters in the link are
            // encoded as UTF-8 bytes.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Size is the pixel count for 260 dp and is used for both sides. If dp2px returns 520,
            // the array below holds 520 × 520 = 270,400 values.
            int size = DensityUtils.dp2px(this, 260);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hst);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Rows are stored one after another, so pixel (x, y) is at y * size + x. Set
                    // modules become opaque black and the rest opaque white.
                    pixels[y * size + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            qrcodeIv.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view keeps whatever it showed before.
            e.printStackTrace();
        }
    }
}

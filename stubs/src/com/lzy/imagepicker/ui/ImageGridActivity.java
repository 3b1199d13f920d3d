// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity: a grid of the device's images (MediaStore) to pick from.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PERMISSION = 1, REQUEST_CAMERA = 2, REQUEST_CAMERA_PERMISSION = 3;
    private final ImagePicker picker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private BaseAdapter adapter;
    private Button okBtn;
    private File photo;
    private int cell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker.clear();
        cell = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        okBtn = new Button(this);
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finishWith(new ArrayList<ImageItem>(picker.getSelectedImages())); }
        });
        if (picker.isMultiMode()) bar.addView(okBtn);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            public int getCount() { return images.size() + (picker.isShowCamera() ? 1 : 0); }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return cellView(position); }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { onCellClick(position); }
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        updateOk();
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) loadImages();
        else requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (granted) takePhoto();
            else Toast.makeText(this, "没有使用相机的权限", Toast.LENGTH_SHORT).show();
        } else if (granted) loadImages();
        else Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
    }

    private void loadImages() {
        String[] cols = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        // All device images form one list, newest first; the library's grid also lets the user
        // switch between image folders.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        images.clear();
        if (c != null) {
            while (c.moveToNext()) {
                if (c.getString(0) == null) continue;
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                item.name = c.getString(1);
                item.size = c.getLong(2);
                item.mimeType = c.getString(3);
                item.addTime = c.getLong(4);
                images.add(item);
            }
            c.close();
        }
        adapter.notifyDataSetChanged();
    }

    private View cellView(int position) {
        if (picker.isShowCamera() && position == 0) {
            TextView camera = new TextView(this);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setTextColor(Color.WHITE);
            camera.setBackgroundColor(Color.GRAY);
            camera.setLayoutParams(new AbsListView.LayoutParams(-1, cell));
            return camera;
        }
        ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
        boolean selected = picker.getSelectedImages().contains(item);
        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new AbsListView.LayoutParams(-1, cell));
        iv.setPadding(6, 6, 6, 6);
        iv.setBackgroundColor(selected ? Color.rgb(0x43, 0xCD, 0x80) : Color.TRANSPARENT);
        iv.setAlpha(selected ? 0.6f : 1f);
        if (picker.getImageLoader() != null) picker.getImageLoader().displayImage(this, item.path, iv, cell, cell);
        else iv.setImageBitmap(decode(item.path, cell));
        return iv;
    }

    private void onCellClick(int position) {
        if (picker.isShowCamera() && position == 0) {
            takePhoto();
            return;
        }
        ImageItem item = images.get(position - (picker.isShowCamera() ? 1 : 0));
        ArrayList<ImageItem> selected = picker.getSelectedImages();
        // A tap here toggles the selection directly, whereas the library's grid opens a preview
        // screen and selects through a check box.
        if (!picker.isMultiMode()) {
            pickSingle(item);
        } else if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateOk();
    }

    private void updateOk() {
        int n = picker.getSelectedImages().size();
        okBtn.setText("完成(" + n + "/" + picker.getSelectLimit() + ")");
        okBtn.setEnabled(n > 0);
    }

    private void takePhoto() {
        // An app that declares CAMERA may only send ACTION_IMAGE_CAPTURE once it is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        photo = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || photo == null || !photo.exists()) return;
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        item.name = photo.getName();
        item.size = photo.length();
        item.mimeType = "image/jpeg";
        item.addTime = photo.lastModified() / 1000;
        if (!picker.isMultiMode()) {
            pickSingle(item);
        } else if (picker.getSelectedImages().size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            picker.getSelectedImages().add(item);
            finishWith(new ArrayList<ImageItem>(picker.getSelectedImages()));
        }
    }

    private void pickSingle(ImageItem item) {
        // The crop happens at once with no crop screen, unlike the library, which opens one where
        // the user places the frame.
        if (picker.isCrop()) item = crop(item);
        ArrayList<ImageItem> result = new ArrayList<ImageItem>();
        result.add(item);
        finishWith(result);
    }

    private void finishWith(ArrayList<ImageItem> result) {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }

    /** Centre-crops the image to the focus ratio, scales it to the output size and saves it as a new JPEG. */
    private ImageItem crop(ImageItem item) {
        Bitmap src = decode(item.path, Math.max(picker.getOutPutX(), picker.getOutPutY()));
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, h * picker.getFocusWidth() / picker.getFocusHeight());
        int ch = Math.min(h, cw * picker.getFocusHeight() / picker.getFocusWidth());
        Bitmap out = Bitmap.createScaledBitmap(Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch),
                picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.path = file.getAbsolutePath();
        cropped.name = file.getName();
        cropped.size = file.length();
        cropped.mimeType = "image/jpeg";
        cropped.addTime = file.lastModified() / 1000;
        return cropped;
    }

    /** Decodes a file, sampled down while its shorter side stays at least minSide. */
    static Bitmap decode(String path, int minSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.min(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= minSide) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, o);
    }
}

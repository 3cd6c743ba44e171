/*
 * Shows the device's images in a three-column grid, optionally led by a camera cell, and hands the
 * chosen paths back to the caller. onCreate reads the extras, fills photos once from MediaStore
 * and builds the layout. Taps go to onItemClick, which shifts the position past the camera cell,
 * then either finishes at once or toggles the path in selected. After a toggle it refreshes the
 * count label and the adapter, which dims selected cells. A camera shot goes through openCamera
 * and onActivityResult, and cameraFile survives recreation through the saved state.
 */
package com.odysaxx.photograph;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.odysaxx.photograph.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images of the device (MediaStore, newest first). Extras: is_show_camera (a first cell takes a photo),
 * select_mode (0: a tap returns that image; 1: up to max_num images, returned with the done button).
 * Result: picker_result, the chosen files' paths.
 */
public class PhotoPickerActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Request code that onActivityResult checks so it only handles results of the camera launch.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Image paths in query order, filled once before the adapter exists; the adapter and
     * onItemClick both index it one lower when the camera cell is shown.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Paths in the order they were picked, used as the result in mode 1; the contains check in
     * onItemClick keeps each path in it at most once.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private int selectMode;
    private int maxNum;
    /**
     * Target of the latest camera launch; it is saved under camera_file because the activity may
     * be recreated while the camera app is in front.
     */
    private File cameraFile;
    private TextView tvCommit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that a camera result arriving after recreation still
        // finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        showCamera = getIntent().getBooleanExtra("is_show_camera", false);
        selectMode = getIntent().getIntExtra("select_mode", 0);
        maxNum = getIntent().getIntExtra("max_num", 9);
        // Loaded before the adapter is built, so the first layout already counts every photo; the
        // query runs synchronously on the main thread.
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvCommit = new TextView(this);
        tvCommit.setGravity(Gravity.END);
        tvCommit.setPadding(30, 30, 30, 30);
        tvCommit.setVisibility(selectMode == 1 ? View.VISIBLE : View.GONE);
        tvCommit.setOnClickListener(v -> {
            // A tap on the done button with nothing selected does nothing.
            if (!selected.isEmpty()) {
                finishWith(selected);
            }
        });
        root.addView(tvCommit);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setOnItemClickListener(this);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        root.addView(grid);
        setContentView(root);
        // Sets the initial label, for example 完成(0/9) with the default max_num.
        showCount();
    }

    private void loadPhotos() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once and leaves an empty grid.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file is gone, are skipped, so a grid position need
                // not match a MediaStore row.
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        // With the camera cell shown, position 3 maps to photos index 2.
        String path = photos.get(showCamera ? position - 1 : position);
        if (selectMode == 0) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxNum) {
            Toast.makeText(this, "最多选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        // Redraws the label and every cell so that the alpha set in getView follows the new
        // selection.
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        tvCommit.setText("完成(" + selected.size() + "/" + maxNum + ")");
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app that can take the picture, no file is created and cameraFile keeps its old
        // value.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each launch gets a new file, and cameraFile now points to it.
        cameraFile = OtherUtils.createFile(this);
        // The camera writes the full image to this URI, which is why onActivityResult reads the
        // file and ignores the data intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, OtherUtils.uriOf(this, cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and a result whose file was not restored.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            ArrayList<String> one = new ArrayList<>();
            one.add(cameraFile.getAbsolutePath());
            finishWith(one);
        } else {
            // A cancelled or failed shot removes the file made for it.
            cameraFile.delete();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // Both modes and the camera return the same key holding a list, with one element for a
        // single pick.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell at position 0 when the camera is shown.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Null marks the camera cell, and getView relies on it.
            return showCamera && position == 0 ? null : photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled ImageView and only creates one when none is handed in.
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
            // Makes the cell a third of the grid's width, so cells come out square; before layout
            // the width is 0, so 240 is used.
            int size = parent.getWidth() / 3;
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = (String) getItem(position);
            if (path == null) {
                iv.setImageResource(android.R.drawable.ic_menu_camera);
                iv.setBackgroundColor(Color.DKGRAY);
            } else {
                Glide.with(PhotoPickerActivity.this).load(new File(path)).centerCrop().into(iv);
                iv.setBackgroundColor(Color.TRANSPARENT);
            }
            // Half alpha marks a selected photo; the camera cell always stays opaque.
            iv.setAlpha(path != null && selected.contains(path) ? 0.5f : 1f);
            return iv;
        }
    }
}

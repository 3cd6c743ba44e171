/*
 * Lets the user write or edit an article as a title plus a vertical list in test_linear: a main
 * text field first, then rows that each hold an image and a caption field. getArticleText flattens
 * that list into one string with img tags set between <br> markers, and loadArticleInfo splits
 * such a string back into rows when ifEdit is 0. DEITTEXT_VIEW_INDEX keeps the id of the last
 * focused row so dynamicView inserts a new image row below it, and after each insert or merge
 * every child's tag is rewritten to its index. Saving, detail loading and photo uploads go through
 * NewArticlePressenter, and the overridden view callbacks put the results back on screen.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo.ArticleInfoBean;
import com.garlavio.haihang.bazaar.util.DSSettingsPopwindow;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.edittextview.ImageEditText;
import com.odysaxx.photograph.PhotoPickerActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewArticleActivity extends BaseActivity implements NewArticleView, View.OnClickListener {
    ImageEditText edit_essay_text;
    EditText edit_new_articel_title;
    RelativeLayout relative_sufter;
    ImageView image_pic;
    ImageView img_finish_icon;
    TextView tv_add_essay;
    /**
     * Child 0 is handled as the main EditText and every later child as a LinearLayout row from
     * layout_img_edit.
     */
    LinearLayout test_linear;
    /**
     * Main text field; getArticleText always reads it first, and loadArticleInfo fills it with the
     * leading text part.
     */
    EditText test_edit;
    NewArticlePressenter mPressenter;
    String articleID;
    int ifEdit;//判断是否是编辑跳入
    private static final int PICK_PHOTO = 100;
    /**
     * Path of the last picked photo, handed to uploadingPhotps.
     */
    String mFilePath;
    /**
     * Cursor position recorded on the backspace key-down and compared on key-up; one field serves
     * all image rows.
     */
    int ACTION_DOWN_index = -1;
    //核心属性:最后获得焦点的view的id,初始0
    int DEITTEXT_VIEW_INDEX = 0;
    /**
     * Written into every image tag built in dynamicView; getImgSrc reads only the src back, so
     * this attribute does not affect parsing.
     */
    public static String H5TAG = "alt=\"\"";
    /**
     * Kept so that a second showPoprwindow call dismisses the open window instead of opening
     * another.
     */
    DSSettingsPopwindow popwindow;
    /**
     * Scratch values for the backspace merge: the removed row's caption text and that row's index
     * in test_linear.
     */
    String mEditTextStr = "";
    int mIndex = 0;

    @Override
    public void initPresenter() {
        mPressenter = new NewArticlePressenterImrp(this);
        // -1 when the extra is absent, which selects create mode; 0 selects edit mode for
        // articleID.
        ifEdit = getIntent().getIntExtra("ifEdit", -1);
        articleID = getIntent().getStringExtra("articleID");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_new_essay;
    }

    @Override
    public void initView(View view) {
        edit_new_articel_title = (EditText) view.findViewById(R.id.edit_new_articel_title);
        edit_essay_text = (ImageEditText) view.findViewById(R.id.edit_essay_text);
        relative_sufter = (RelativeLayout) view.findViewById(R.id.relative_sufter);
        image_pic = (ImageView) view.findViewById(R.id.image_pic);
        img_finish_icon = (ImageView) view.findViewById(R.id.img_finish_icon);
        tv_add_essay = (TextView) view.findViewById(R.id.tv_add_essay);
        test_linear = (LinearLayout) view.findViewById(R.id.test_linear);
        test_edit = (EditText) view.findViewById(R.id.test_edit);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The ImageEditText stays hidden; the body is edited through test_edit and the rows in
        // test_linear.
        edit_essay_text.setVisibility(View.GONE);
        setListenerEditFocus(edit_new_articel_title);
        // With this id as the anchor, getChildIndex returns 1, so the first image goes in right
        // after the main text field.
        DEITTEXT_VIEW_INDEX = test_edit.getId();
        setListenerEditFocus(test_edit);
        if (ifEdit == 0) {
            mPressenter.getArticleDetail(articleID);
        }
    }

    void setListenerEditFocus(EditText edittext) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus on the title hides relative_sufter, and leaving the title shows it again.
                if (v.getId() == R.id.edit_new_articel_title) {
                    if (hasFocus) {
                        relative_sufter.setVisibility(View.GONE);
                    } else {
                        relative_sufter.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other fields record their parent's id as the insertion anchor, both on
                    // gaining and on losing focus; for a caption that parent is its row, so the
                    // next image is inserted below that row.
                    View view = (View) (v.getParent());
                    DEITTEXT_VIEW_INDEX = view.getId();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        image_pic.setOnClickListener(this);
        img_finish_icon.setOnClickListener(this);
        tv_add_essay.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // With a title or body present, closing asks through the popup instead of finishing at
        // once.
        if (v.getId() == R.id.img_finish_icon) {
            String str = getArticleText();
            if (edit_new_articel_title.getText().length() > 0 || str.length() > 0) {
                showPoprwindow(str);
            } else finish();
        } else if (id == R.id.image_pic) {
            openPhotos(1);//打开相册
        } else if (id == R.id.tv_add_essay) {
            // The title is checked before the body, so an empty title is reported even when the
            // body is empty too.
            if (edit_new_articel_title.getText().length() < 1) {
                ToastUtils.failToast("请输入文章标题");
            } else {
                Log.d("gettext..text=", getArticleText());
                String text = getArticleText();
                if (text.length() < 1) {
                    ToastUtils.failToast("内容不能为空");
                } else {
                    // ifEdit 0 updates the loaded article and anything else creates one; both pass
                    // 1 here, where the popup's save passes 0.
                    if (ifEdit == 0)
                        mPressenter.updateArticleDetail(articleID, edit_new_articel_title.getText().toString(), text, 1);
                    else mPressenter.createArticle(edit_new_articel_title.getText().toString(), text, 1);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Example: main text "Intro" and one row with image a.jpg and caption "cap" give
     * "Intro<br><img alt="" src=a.jpg><br>cap". A row whose image was deleted has one child left,
     * so only its caption is appended, with no <br> around it.
     */
    private String getArticleText() {
        String str = test_edit.getText().toString();
        // Starts at 1 because child 0 is the main field already read above; each later child is
        // cast to a LinearLayout row.
        for (int i = 1; i < test_linear.getChildCount(); i++) {
            LinearLayout mView = (LinearLayout) test_linear.getChildAt(i);
            if (mView.getChildCount() > 1) {
                str += "<br>"+((ImageView) mView.findViewById(R.id.img_image_pic)).getTag()+"<br>";
            }
            str += ((EditText) mView.findViewById(R.id.edit_img)).getText().toString();
        }
        return str;
    }

    /**
     * Opens the picker with the camera shown, select_mode 1 and at most maxSize pictures, under
     * request code PICK_PHOTO.
     */
    private void openPhotos(int maxSize) {
        Intent intent = new Intent(getContext(), PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_num", maxSize);
        startActivityForResult(intent, PICK_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO) {
            getContentResolver();
            if (resultCode == RESULT_OK) {
                //获取图片路径
                List<String> pathList = data.getStringArrayListExtra("picker_result");
                // Only the first returned path is uploaded; a cancelled pick or an empty result
                // does nothing.
                if (pathList != null && pathList.size() > 0) {
                    mFilePath = pathList.get(0);
                    if (mFilePath != null) {
                        mPressenter.uploadingPhotps(mFilePath);
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String StrText = getArticleText();
            // With content present, back shows the popup and consumes the key; pressing back again
            // while it is open dismisses it through the toggle in showPoprwindow.
            if (edit_new_articel_title.getText().length() > 0 || StrText.length() > 0) {
                showPoprwindow(StrText);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showPoprwindow(String StrText) {
        // Toggles: an open window is dismissed; otherwise a new one is built and shown at the
        // bottom.
        if (popwindow != null && popwindow.isShowing())
            popwindow.dismiss();
        else {
            // The first listener saves StrText, the text captured when the popup opened, with 0 as
            // the last argument, choosing update or create by ifEdit; the second dismisses the
            // popup and finishes without saving.
            popwindow = new DSSettingsPopwindow(getContext(), 5, new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (ifEdit == 0) {
                        mPressenter.updateArticleDetail(articleID, edit_new_articel_title.getText().toString(), StrText, 0);
                    } else {
                        mPressenter.createArticle(edit_new_articel_title.getText().toString(), StrText, 0);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }, new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    popwindow.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            popwindow.tv_first.setTextColor(getResources().getColor(R.color.border_golden));
            popwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    public void resume() {

    }

    @Override
    public void getPhotos(String photo) {
        // Adds a row for the given photo with an empty caption, below the last focused row.
        dynamicView(photo, "");
    }

    //加载文章详情
    @Override
    public void loadArticleInfo(ArticleInfoBean.Data detialObj) {
        edit_new_articel_title.setText(detialObj.getTitle());
        if (detialObj.getContent() != null && detialObj.getContent().length() > 0) {
            // Example: "Intro<br><img alt="" src=a.jpg><br>cap" splits into "Intro", the tag and
            // "cap"; test_edit gets "Intro", and one row shows a.jpg with the caption "cap".
            String[] strs = detialObj.getContent().split("<br>");
            int j = 0;
            // A first part holding an image tag is taken as an image, so test_edit stays empty and
            // parsing starts at index 0.
            if (strs.length > 0 && getImgSrc(strs[0]).isEmpty()) {
                test_edit.setText(strs[0]);
                j = 1;
            }
            if (strs.length > j) {
                // Example: parts "Intro", img1, "", img2 pair img1 with the empty part and then
                // add img2 alone through the else branch; a part with no image adds no row.
                for (int i = j; i < strs.length; i++) {
                    // Pairs an image with the next part while a next part exists and is text.
                    if (strs.length > i + 1 && getImgSrc(strs[i + 1]).isEmpty()) {
                        List<String> imageUrlPath = getImgSrc(strs[i]);
                        if (imageUrlPath != null && imageUrlPath.size() > 0) {
                            dynamicView(imageUrlPath.get(0), strs[i + 1]);
                            i++;
                        }
                    } else {
                        List<String> imageUrlPath = getImgSrc(strs[i]);
                        if (imageUrlPath != null && imageUrlPath.size() > 0) {
                            dynamicView(imageUrlPath.get(0), "");
                        }
                    }
                }
            }
        }
    }

    /**
     * 动态添加View
     *
     * @param pathUrl
     */
    private void dynamicView(String pathUrl, String text) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_img_edit, null);
        // The row id is generated unique per row; getChildIndex finds the insertion point by this
        // id.
        view.setId(ViewCompat.generateViewId());
        ImageView img_image_pic = (ImageView) view.findViewById(R.id.img_image_pic);
        EditText edit_img = (EditText) view.findViewById(R.id.edit_img);
        RelativeLayout relative_essay_img = (RelativeLayout) view.findViewById(R.id.relative_essay_img);
        ImageView img_delect_pic = (ImageView) view.findViewById(R.id.img_delect_pic);
        edit_img.setText(text);
        GlideUtil.display(getContext(), pathUrl).into(img_image_pic);
        // The tag holds the exact image markup that getArticleText writes for this row, with the
        // unquoted path as src.
        img_image_pic.setTag("<img " + H5TAG + " src=" + pathUrl + ">");

        img_delect_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Removes only the image part, so the row keeps one child and getArticleText then
                // adds just its caption.
                view.removeView(relative_essay_img);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 向EditText键盘事件 退格,删除
        edit_img.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int arg1, KeyEvent event) {
                //当手触首个字后退格,使其之前的图片舍弃,内容合并上去
                if (arg1 == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //得到光标位置
                    ACTION_DOWN_index = edit_img.getSelectionStart();

                } else if (arg1 == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    //得到光标位置
                    int index = edit_img.getSelectionStart();
                    ///得到backAction 和keyup 都=0(第0个)
                    if (ACTION_DOWN_index == index && index == 0
                            && ACTION_DOWN_index == 0) {
                        //得到当前编辑框内容
                        mEditTextStr = edit_img.getText().toString();

                        //计算要到的上一个的编辑的item
                        LinearLayout parentView = (LinearLayout) (edit_img.getParent());
                        // Tags hold child indexes, so mIndex is this row's position; the row is
                        // then removed, and its caption is appended to the field just above it.
                        mIndex = (int) parentView.getTag();
                        //移除当前项,焦点移动到前一项的编辑框

                        test_linear.removeView(view);
                        //选择后删除后移动光标
                        if (mIndex > 0
                                && test_linear.getChildCount() > mIndex - 1
                                && test_linear.getChildAt(mIndex - 1) != null) {

                            final EditText lastEditText;
                            if (mIndex > 1) { //前一项不是主编辑框,取其最后一个子控件作为编辑框
                                LinearLayout newView = (LinearLayout) test_linear.getChildAt(mIndex - 1);
                                lastEditText = (EditText) newView.getChildAt(newView.getChildCount() - 1);
                            } else lastEditText = (EditText) test_linear.getChildAt(mIndex - 1);
                            String lastStr = lastEditText.getText().toString();
                            //当前edittext 的内容拼接在前一个edittext 上,光标移到拼接处,焦点切换到前一个edittext上


                            lastEditText.setText(lastStr + mEditTextStr);
                            // Example: previous text "Hello" and caption "world" become
                            // "Helloworld", with the cursor at 5, the join point.
                            lastEditText.setSelection(lastStr.length());
                            getEditSelectFocus(lastEditText);
                        }
                        //设置tag
                        for (int i = 0; i < test_linear.getChildCount(); i++) {
                            // Indexes shift after the removal, so every tag is rewritten to keep
                            // later mIndex reads matching positions.
                            test_linear.getChildAt(i).setTag(i);
                        }
                    }
                }
                // Returns false so the key still reaches the EditText for ordinary deletion.
                return false;

            }
        });
        //让图片编辑框获得焦点
        getEditSelectFocus(edit_img);


        //尾部切换
        relative_sufter.setVisibility(View.VISIBLE);
        //判断item 中添加在哪行
        int selectIndex = getChildIndex(test_linear, DEITTEXT_VIEW_INDEX);
        // getChildIndex returns at least 1, so the row is inserted at an index below the main
        // field.
        if (selectIndex > 0)
            test_linear.addView(view, selectIndex);
        else
            test_linear.addView(view);
        //设置tag
        for (int i = 0; i < test_linear.getChildCount(); i++) {
            // Rewritten after every insert so that each child's tag equals its index, which the
            // backspace merge reads.
            test_linear.getChildAt(i).setTag(i);
        }
        // The new row becomes the anchor, so consecutive picks stack downward in the order they
        // were chosen.
        DEITTEXT_VIEW_INDEX = view.getId();

    }


    @Override
    public void destroy() {

    }

    /**
     * Returns the index just after the child whose id equals structID, or 1 when none matches.
     * Example: for children main field, row A, row B with row A's id, it returns 2, placing the
     * new row between A and B.
     */
    private int getChildIndex(LinearLayout mView, int structID) {
        int selectTet = 1;//默认加在第一项之后
        for (int i = 0; i < mView.getChildCount(); i++) {
            int mStructID = mView.getChildAt(i).getId();
            if (mStructID == structID) {
                selectTet = i + 1; //当前选中的编辑框的下面加
                break;
            }
        }
        return selectTet;

    }

    /**
     * 让当前editText 获取焦点
     *
     * @param editText
     */
    private void getEditSelectFocus(EditText editText) {

        // Makes the field focusable and requests focus so it becomes the keyboard target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //获取焦点,键盘出现
        editText.requestFocus();
        editText.findFocus();
        // A view holds one focus listener, so this replaces any earlier one with the listener that
        // updates the insertion anchor.
        setListenerEditFocus(editText);


    }

    /**
     * Decodes only the bounds first to choose a sample size, then decodes the sampled image and
     * scales it to the screen width while keeping the aspect ratio. Example: a decoded 2000x1500
     * bitmap on a 1080-pixel-wide screen becomes 1080x810, from 1080 * 1500 / 2000.
     */
    public Bitmap getSmallBitmap(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int w = getResources().getDisplayMetrics().widthPixels;
        int newWidth = w;
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        int newHeight = newWidth * oldHeight / oldWidth;
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
                false);
        return bitmap2;
    }

    /**
     * Example: a 4000x3000 source with a 1000x1000 target gives ratios 3 and 4, and the smaller
     * one, 3, is returned; a source within the target on both sides keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    public void uploadSucceed() {
        // Shows a success toast and closes the editor.
        ToastUtils.sucessToast("操作成功");
        finish();
    }
    /**
     * Returns the src of every img tag, in order, and an empty list when there is none. Example:
     * "<img alt="" src=a.jpg>" gives [a.jpg], and plain text gives [].
     */
    public static List<String> getImgSrc(String htmlStr) { 
        String img =""; 
        String regex;
        List<String> list = new ArrayList<String>();
        // Group 2 is the attribute text of each img tag. Its src value is collected quoted or
        // unquoted, as in the "src=url" this page writes.
        regex = "<(img|IMG)(.*?)(/>|></img>|>)";
        Pattern pa = Pattern.compile(regex);
        Matcher ma = pa.matcher(htmlStr);
        boolean result = ma.find();
        while(result) {
            img = ma.group(2);
            // The value stops at a quote, whitespace or '>', and a tag without src adds nothing.
            Matcher m = Pattern.compile("(src|SRC)=[\"']?([^\"'\\s>]+)").matcher(img);
            if(m.find()) {
                list.add(m.group(2));
            }
            result = ma.find();
        }
        return list;
    }

}

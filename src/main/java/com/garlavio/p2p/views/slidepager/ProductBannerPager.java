/*
 * A banner widget that stacks an auto-scrolling pager with a row of dot indicators drawn over it.
 * setEasyData is the entry point: it copies the items into bannerList, rebuilds one dot per item,
 * creates a ProductBannerAdapter and attaches it to the pager. For more than one item it also
 * starts auto-scrolling from a large starting position. MyOnPageChangeListener reduces each
 * selected page modulo the item count and calls updateIndicator, which highlights the matching
 * dot. Custom dot drawables (setIndicator(int, int)), looping and the interval should be set
 * before setEasyData, because that call applies them to the dots and adapter it creates.
 */
package com.garlavio.p2p.views.slidepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlavio.p2p.R;
import com.garlavio.p2p.utils.PxUtils;

import java.util.ArrayList;

public class ProductBannerPager extends FrameLayout {
    private AutoScrollViewPager viewpa;
    //存放图片的对象数组
    private ImageView[] imageViews;
    //圆点图片的容器
    private LinearLayout linear;
    /**
     * Gravity values meant for the gravity argument of setIndicatorPosition; GRAVITY_CENTER is the
     * default that init applies to the dot row.
     */
    public static int GRAVITY_LEFT = 0x53;
    public static int GRAVITY_CENTER = 0x51;
    public static int GRAVITY_RIGHT = 0x55;

    private Context context;
    private ProductBannerAdapter pagerAdapter;
    private int unselect_id;
    private int selected_id;
    private int user_gravity;//设置位置
    private int user_bottomMargin = 10;//设置下边距的点
    private int user_leftMargin = 20;//左边距
    private int user_rightMargin = 20;//右边距
    private int user_indicatorMargin = 10;//指示器间距

    /**
     * Interval handed to the pager's setInterval in setEasyData and setDuring.
     */
    private int DURINT_TIME = 2000;
    private boolean IS_LOOPER =true;

    public ProductBannerPager(Context context) {
        super(context);
        init(context);
    }

    public void stop(){
        viewpa.stopAutoScroll();
    }
    public void setslideBorderMode(int mode){
        viewpa.setSlideBorderMode(mode);
    }
    public void setslidetouchMode(int mode){
        viewpa.setTouchToParent(mode);
    }
    public ProductBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductBannerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The pager is added before the dot container so the dots are drawn on top of it; the
     * container's initial bottom margin comes from converting 20 with PxUtils.
     */
    private void init(Context context) {
        this.context = context;
        viewpa = new AutoScrollViewPager(context);
        addView(viewpa, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linear = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        user_gravity = GRAVITY_CENTER;
        lp.gravity = user_gravity;
        lp.bottomMargin = PxUtils.pxTodip(20f);
        linear.setLayoutParams(lp);
        unselect_id = R.drawable.shape_banner_normal;
        selected_id = R.drawable.shape_banner_selected;
        addView(linear);
    }
    public AutoScrollViewPager getViewpa() {
        return viewpa;
    }
    //设置选中的状态
    private int current_index;

    //自定义指示器
    public void setIndicator(int un_id, int se_id) {
        unselect_id = un_id;
        selected_id = se_id;
    }

    public void setLooper(boolean isLooper){
        IS_LOOPER =isLooper;
        // pagerAdapter is only created in setEasyData, which applies IS_LOOPER itself.
        if (pagerAdapter != null) {
            pagerAdapter.setInfiniteLoop(IS_LOOPER);
        }
    }


    /**
     * Replaces the dot row's layout params entirely, so gravity and all three margins must be
     * given each time; the values are used as passed, with no conversion.
     */
    public void setIndicatorPosition(int gravity, int bottomMargin, int leftMargin, int rightMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        lp.bottomMargin = bottomMargin;
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        linear.setLayoutParams(lp);
        linear.invalidate();
    }

    public AutoScrollViewPager getViewPager() {
        return viewpa;
    }

    /**
     * The list must be non-null; its items are copied into bannerList, which the page listener and
     * updateIndicator use for the item count.
     */
    public void setEasyData( ArrayList<BannerProductBean> list) {
        if(bannerList!=null && bannerList.size()!=0){
            bannerList.clear();
        }
        bannerList.addAll(list);
        // Old dots are removed so repeated calls don't pile up children; updateIndicator finds
        // dots by child index, so their number must equal the item count.
        if (linear.getChildCount() != 0) {
            linear.removeAllViews();
        }
        // 将点点加入到ViewGroup中
        imageViews = null;
        imageViews = new ImageView[list.size()];
        setIndicator(list.size());
        pagerAdapter = new ProductBannerAdapter(getContext(), list);
        pagerAdapter.setInfiniteLoop(IS_LOOPER);
        // With a single item the adapter is attached, but no interval is set and auto-scroll is
        // not started.
        if(list.size()==1){
            viewpa.setAdapter(pagerAdapter);
        }else{
            viewpa.setAdapter(pagerAdapter);
            viewpa.setInterval(DURINT_TIME);//设置时间间隔
            viewpa.startAutoScroll();//开始轮播
            // The start page is a multiple of the item count, so the modulo in onPageSelected
            // gives index 0, matching the first dot marked selected in setIndicator. For example,
            // 3 items start at page 30000, and 30000 % 3 = 0.
            viewpa.setCurrentItem(list.size() * 10000);
        }
        // The listener is attached after the initial jump, so the dot highlight comes from
        // setIndicator rather than from a page-selected callback.
        viewpa.setOnPageChangeListener(new MyOnPageChangeListener());
    }
    /**
     * imageViews must already hold at least size slots, as setEasyData allocates. Each dot is 10
     * dip tall and 10 dip plus 20 px wide, which leaves room for the 10 px left and right padding.
     * Only the first dot starts with the selected drawable.
     */
    public void setIndicator(int size) {
        //设置指示器
        for (int i = 0; i < size; i++) {
            imageViews[i] = new ImageView(context);
            LayoutParams lp = new LayoutParams(PxUtils.dipTopx(10)+20, PxUtils.dipTopx(10));
            imageViews[i].setLayoutParams(lp);
            imageViews[i].setPadding(10,0,10,0);
            if (i == 0) {
                imageViews[i].setImageResource(selected_id);
            } else {
                imageViews[i].setImageResource(unselect_id);
            }
            linear.addView(imageViews[i]);
        }
    }
    private ArrayList<BannerProductBean> bannerList = new ArrayList<>();

    //导航界面的监听事件
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Turns an adapter page into a data index; for example, with 4 items, page 40002 gives
            // index 2.
            int index = i % bannerList.size();
            current_index = index;
            updateIndicator();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

    }

    /**
     * Resets every dot on each page change, so exactly one dot shows selected_id.
     */
    private void updateIndicator() {
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = (ImageView) linear.getChildAt(i);
            if (current_index == i) {
                imageView.setImageResource(selected_id);
            } else {
                imageView.setImageResource(unselect_id);
            }
        }
    }

    public ImageClickLintener listener;
    public interface ImageClickLintener{
        public void click(int position);
    }

    /**
     * Calls the pager's own onDestroy, then clears the stored context that setIndicator uses to
     * create dots.
     */
    public void OnDestroy(){
        viewpa.onDestroy();
        context=null;
    }

    /**
     * Stores the interval for later setEasyData calls and also pushes it to the pager at once.
     */
    public void setDuring(int time){
        DURINT_TIME =time;
        viewpa.setInterval(DURINT_TIME);
    }

    public void setImageClickListener(ImageClickLintener mylistener) {
        listener=mylistener;
    }

}

/*
 * Shows one product's comments in a paged list with pull-to-refresh and five filter tabs, and
 * shows a photo grid for the picture tab. initView reads the product id and wires the views, and
 * initPresenter asks the presenter for page 1. The result comes back through getCommendData, which
 * shows the empty text, builds a new DjCommentAdapter for page 1, or appends a later page to it.
 * Tab clicks, refresh and load-more all set the shared pageNo and tag before requesting. The
 * picture tab fetches URLs with OkHttpManager into a DjPhotoAdapter grid, and tapping any picture
 * opens ShowImageViewActivity.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.check.orderlist.ShowImageViewActivity;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductPhoto;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.CircleImageView;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyGridLayoutManager;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyLinearLayoutManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ProductCommentView, so presenter results arrive in getCommendData, and
 * View.OnClickListener, which handles the back button and all five tabs.
 */
public class DjProductCommentActivity extends BaseActivity implements ProductCommentView, View.OnClickListener {
    private RecyclerView mRecyclerViewComment;
    private ProductCommentPresenter productCommentPresenter;
    private OdySwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView mImageViewBack;
    private TextView mCommentAll, mCommentA, mCommentB, mCommentC;
    private TextView mCommentPicture;
    private TextView mTextViewNone;

    private String mProductId;
    private DjCommentAdapter djCommentAdapter;
    /**
     * Current page, counted from 1. Every tab click and every pull-to-refresh resets it to 1, and
     * each load-more raises it by one before sending the request, so getCommendData can tell a
     * first page from a later one.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size with every request, and also used to turn the server's total count
     * into a number of pages.
     */
    private int PAGE_SIZE = 10;
    /**
     * Filter tag sent to the presenter: "0" for the all tab and "1" to "3" for the three rating
     * tabs. The picture tab does not change it, so a refresh after that tab reloads the last
     * rating filter.
     */
    private String tag = "0";// 标签ID
    /**
     * Page count taken from the latest non-empty response. Load-more stays enabled only while
     * pageNo is below it.
     */
    private int totalPage;
    /**
     * Holds the five tabs so setTextViewBackGround can restyle all of them in one pass.
     */
    private List<TextView> mTextViewList = new ArrayList<>();

    @Override
    public void initPresenter() {
        // The request reads mProductId, tag and pageNo, so it must run after initView has read the
        // mpId extra. This first call asks for page 1 of all comments.
        productCommentPresenter = new ProductCommentPresenterImpl(this);
        productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);// 商品id，标签，页码，每页条数
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dj_product_comment;
    }

    @Override
    public void initView(View view) {
        // The product id is sent as mpId to both the comment and photo requests.
        mProductId = getIntent().getStringExtra("mpId");
        mImageViewBack = (ImageView) view.findViewById(R.id.activity_dj_product_back);
        mImageViewBack.setOnClickListener(this);
        mCommentAll = (TextView) view.findViewById(R.id.activity_dj_product_comment_all);
        mCommentA = (TextView) view.findViewById(R.id.activity_dj_product_comment_a);
        mCommentB = (TextView) view.findViewById(R.id.activity_dj_product_comment_b);
        mCommentC = (TextView) view.findViewById(R.id.activity_dj_product_comment_c);
        mCommentPicture = (TextView) view.findViewById(R.id.activity_dj_product_comment_have_picture);
        mCommentAll.setOnClickListener(this);
        mCommentA.setOnClickListener(this);
        mCommentB.setOnClickListener(this);
        mCommentC.setOnClickListener(this);
        mCommentPicture.setOnClickListener(this);
        mRecyclerViewComment = (RecyclerView) view.findViewById(R.id.activity_dj_product_comment_list);
        // Comments start in a vertical list. The picture tab later swaps in a three-column grid,
        // and page 1 of comments swaps the list back.
        mRecyclerViewComment.setLayoutManager(new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout = (OdySwipeRefreshLayout) view.findViewById(R.id.activity_dj_product_refresh);

        // The header background colour has an alpha of 0, so it is fully transparent.
        mSwipeRefreshLayout.setHeaderViewBackgroundColor(0x00FFFFFF);
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        mSwipeRefreshLayout.setOdyDefaultView(true);
        mSwipeRefreshLayout.setLoadMore(true);
        mTextViewList.add(mCommentAll);
        mTextViewList.add(mCommentA);
        mTextViewList.add(mCommentB);
        mTextViewList.add(mCommentC);
        mTextViewList.add(mCommentPicture);
        // Shown in place of the list whenever a load yields nothing to display.
        mTextViewNone = (TextView) view.findViewById(R.id.activity_dj_product_comment_data_none);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Pull-to-refresh starts over at page 1 with the current tag. getCommendData then builds a
        // new adapter instead of appending rows.
        mSwipeRefreshLayout.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;// 第一页
                productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        // Load-more keeps the current tag. getCommendData enables it only when pageNo is below
        // totalPage.
        mSwipeRefreshLayout.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the response handler sees a later page and
                // appends it to the existing rows.
                pageNo += 1;
                productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // View equality here is identity, so only the branch for the clicked view runs. The back
        // branch finishes the activity, but the method still reaches the tracking call at the end.
        if (v.equals(mImageViewBack)) {
            finish();
        }
        // Each rating tab sets its tag, goes back to page 1, requests through the presenter and
        // highlights itself. The highlight changes at once, before any data arrives.
        if (v.equals(mCommentAll)) {// 全部
            tag = "0";
            pageNo = 1;
            productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);
            setTextViewBackGround(mCommentAll);
        }
        if (v.equals(mCommentA)) {// 好评
            tag = "1";
            pageNo = 1;
            productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);
            setTextViewBackGround(mCommentA);
        }
        if (v.equals(mCommentB)) {// 中评
            tag = "2";
            pageNo = 1;
            productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);
            setTextViewBackGround(mCommentB);
        }
        if (v.equals(mCommentC)) {// 差评
            tag = "3";
            pageNo = 1;
            productCommentPresenter.getCommendData(mProductId, tag, pageNo, PAGE_SIZE);
            setTextViewBackGround(mCommentC);
        }
        // This tab keeps the current tag and loads photos directly instead of going through the
        // presenter.
        if (v.equals(mCommentPicture)) {// 有图
            pageNo = 1;
            getPhotoData(mProductId);
            setTextViewBackGround(mCommentPicture);
        }
        // Reports the click to the Sensors Data analytics SDK, whichever branch ran above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Loads the "有图" grid with the current pageNo, which its tab resets to 1. Its result does not
     * go through the load-more or totalPage logic.
     */
    protected void getPhotoData(String merchantId) {
        // Query parameters for the photo request. pageNo is 1 here, because the tab click reset
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("mpId", merchantId);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("rateFlag", "0");
        map.put("hasPic", "0");
        // The result is handled in the callback below, not in getCommendData, so it never changes
        // totalPage or the load-more state.
        OkHttpManager.getAsyn(Constants.PRODUCT_PHOTO, map, getContext().getClass().toString(), new OkHttpManager.ResultCallback<ProductPhoto>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only logged; the list and the empty text keep their current
                // state.
                Log.e("test", "--------- DjProductDetailActivity  getCommendData-----------");

            }

            @Override
            public void onResponse(ProductPhoto result) {
                // Success needs code "0" and a non-empty photo list. A null result, any other
                // code, or an empty list shows the empty text instead.
                if (result != null && result.code.equals("0") && (result.data.listObj != null && result.data.listObj.size() > 0)) {
                    List<ProductPhoto.Data.ListObj> photoList = result.data.listObj;
                    if (photoList != null && photoList.size() > 0) {
                        int size = photoList.size();
                        // Collects one picture URL per entry, in the order the server sent them.
                        List<String> listPhoto = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            listPhoto.add(photoList.get(i).getPicurl());
                        }
                        DjPhotoAdapter djPhotoAdapter = new DjPhotoAdapter(getContext(), listPhoto);
                        // Replaces the linear layout manager with a three-column grid. Each
                        // successful load builds a fresh adapter, so the grid shows only this
                        // response's photos.
                        mRecyclerViewComment.setLayoutManager(new FullyGridLayoutManager(getContext(),3));
                        mRecyclerViewComment.setAdapter(djPhotoAdapter);
                        mRecyclerViewComment.setVisibility(View.VISIBLE);
                        mTextViewNone.setVisibility(View.GONE);
                        // Tapping a photo opens the full-screen viewer and passes its URL in the
                        // "picUrl" extra.
                        djPhotoAdapter.setOnItemClickListener(new DjPhotoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(String url) {
                                Intent intent = new Intent(DjProductCommentActivity.this, ShowImageViewActivity.class);
                                intent.putExtra("picUrl", url);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Hides the list so the empty text takes its place.
                    mRecyclerViewComment.setVisibility(View.GONE);
                    mTextViewNone.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    @Override
    public void getCommendData(ProductComment productComment) {
        // Any missing level of the response, or an empty first page, counts as "no comments":
        // load-more is disabled and the empty-state text is shown in place of the list.
        if (productComment.data == null || productComment.data.mpcList == null || productComment.data.mpcList.listObj == null
                || pageNo == 1 && productComment.data.mpcList.listObj.isEmpty()) {
            mSwipeRefreshLayout.setCanLoadMore(false);
            mRecyclerViewComment.setVisibility(View.GONE);
            mTextViewNone.setVisibility(View.VISIBLE);
        } else {
            // An empty later page leaves the current list, visibility and load-more state
            // unchanged.
            if (productComment.data.mpcList.listObj.size() > 0) {
                // The total arrives as a string, and a non-numeric value makes parseInt throw
                // NumberFormatException.
                totalPage = Integer.parseInt(productComment.data.mpcList.total);
                // Rounds up to whole pages. A total of 23 gives 23 % 10 = 3, so 23 / 10 + 1 = 3
                // pages; a total of 20 gives exactly 2.
                totalPage = Integer.parseInt(productComment.data.mpcList.total) % PAGE_SIZE == 0 ? Integer.parseInt(productComment.data.mpcList.total) / PAGE_SIZE : Integer.parseInt(productComment.data.mpcList.total) / PAGE_SIZE + 1;
                // For example, with 3 pages, pages 1 and 2 keep load-more on and page 3 turns it
                // off.
                if (pageNo < totalPage) {
                    mSwipeRefreshLayout.setCanLoadMore(true);
                } else {
                    mSwipeRefreshLayout.setCanLoadMore(false);
                }
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                // Clears any earlier empty state.
                mTextViewNone.setVisibility(View.GONE);
                // Page 1 builds a new adapter around this response, so the rows and the tab counts
                // come from it. Later pages are appended to that adapter's list.
                if (pageNo == 1) {
                    djCommentAdapter = new DjCommentAdapter(getContext(), productComment);
                    // Restores the vertical list in case the picture tab left the grid layout
                    // manager in place.
                    mRecyclerViewComment.setLayoutManager(new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    mRecyclerViewComment.setAdapter(djCommentAdapter);
                    mRecyclerViewComment.setVisibility(View.VISIBLE);
                } else {
                    // Appends this page to the adapter built when page 1 loaded.
                    djCommentAdapter.addItemList(productComment);
                }

            }
        }
    }

    /**
     * Adapter over one ProductComment response. Its rows come from data.mpcList.listObj, which
     * later pages extend in place. Binding also writes the tab counts into the activity's tab
     * views, so this class is inner rather than static.
     */
    class DjCommentAdapter extends RecyclerView.Adapter<DjCommentAdapter.AdapterViewHolder> {
        private Context mContext;
        private ProductComment mProductComment;

        public DjCommentAdapter(Context context, ProductComment productComment) {
            this.mContext = context;
            this.mProductComment = productComment;
        }

        /**
         * Adds the new page's entries to the end of the held list itself, because listObj and
         * listObjNow are the same list. It then stores the list back and redraws every row. For
         * example, 10 rows plus a page of 3 gives 13.
         */
        public void addItemList(ProductComment productComment) {
            List<ProductComment.Data.MpcList.ListObj> listObjNow = mProductComment.data.mpcList.listObj;
            List<ProductComment.Data.MpcList.ListObj> returnListObj = productComment.data.mpcList.listObj;
            List<ProductComment.Data.MpcList.ListObj> listObj = listObjNow;
            listObj.addAll(returnListObj);
            mProductComment.data.mpcList.setListObj(listObj);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The row count is the length of the list gathered so far.
            return mProductComment.data.mpcList.listObj.size();
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dj_product_comment, parent, false);
            return new AdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterViewHolder holder, int position) {
            ProductComment.Data.MpcList.ListObj listObj = mProductComment.data.mpcList.listObj.get(position);
            // The avatar shows the logo drawable while it loads and if loading fails.
            Picasso.with(mContext).load(listObj.userImg).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.mImageViewHeadPic);
            holder.mTextViewName.setText(listObj.userUsername);
            // The order time is shown only when it is non-empty and not the literal text "null".
            // It is then parsed as epoch milliseconds and formatted as a date.
            if (!TextUtils.isEmpty(listObj.orderCreateTime) && !listObj.orderCreateTime.equals("null")) {
                String time = getData(Long.valueOf(listObj.orderCreateTime));
                holder.mTextViewTime.setText(time);
            }
            holder.mTextViewContent.setText(listObj.content);
            holder.mTextViewAttribute.setText(listObj.mpcAttrList);
            // The comment's creation time is formatted the same way, as yyyy/MM/dd.
            holder.mTextViewCreateTime.setText(getData(Long.valueOf(listObj.createTime)));
            // Tab counts are read from label entries 0 to 4, in tab order: all, good, middle, bad,
            // with pictures. A present list must hold at least five entries, and the tab texts are
            // rewritten on every bind.
            if (mProductComment.data.mpLabelList != null && mProductComment.data.mpLabelList.size() > 0) {
                mCommentAll.setText("全部" + "(" + mProductComment.data.mpLabelList.get(0).labelNum + ")");
                mCommentA.setText("好评" + "(" + mProductComment.data.mpLabelList.get(1).labelNum + ")");
                mCommentB.setText("中评" + "(" + mProductComment.data.mpLabelList.get(2).labelNum + ")");
                mCommentC.setText("差评" + "(" + mProductComment.data.mpLabelList.get(3).labelNum + ")");
                mCommentPicture.setText("有图" + "(" + mProductComment.data.mpLabelList.get(4).labelNum + ")");
            }
            // Only a positive rate shows the bar. A zero or negative rate hides it with INVISIBLE,
            // which keeps its space in the row.
            if (!StringUtils.isEmpty("" + listObj.rate) && listObj.rate > 0) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(listObj.rate);

            } else {
                holder.ratingBar.setVisibility(View.INVISIBLE);
            }
            // initImagePhoto hides all five slots first, so a recycled row bound to a comment
            // without pictures shows none of an earlier comment's.
            if (listObj.getMpShinePicList()!=null&&listObj.getMpShinePicList().size()>0){
                initImagePhoto(mContext,holder.iv_photo_one,holder.iv_photo_two,holder.iv_photo_three,holder.iv_photo_four,holder.iv_photo_five,listObj.getMpShinePicList());
            } else {
                initImagePhoto(mContext,holder.iv_photo_one,holder.iv_photo_two,holder.iv_photo_three,holder.iv_photo_four,holder.iv_photo_five,new ArrayList<String>());
            }


        }

        /**
         * Holds the views of one comment row; they are looked up once per inflated row.
         */
        class AdapterViewHolder extends RecyclerView.ViewHolder
        {
            private CircleImageView mImageViewHeadPic;
            private TextView mTextViewName;
            private TextView mTextViewTime;
            private TextView mTextViewContent;
            private TextView mTextViewAttribute;
            private TextView mTextViewCreateTime;
            private RatingBar ratingBar;
            /**
             * Five fixed thumbnail slots, filled by initImagePhoto.
             */
            private ImageView iv_photo_one,iv_photo_two,iv_photo_three,iv_photo_four,iv_photo_five;

            public AdapterViewHolder(View itemView) {
                super(itemView);
                mImageViewHeadPic = (CircleImageView) itemView.findViewById(R.id.item_dj_product_comment_headpic);
                mTextViewName = (TextView) itemView.findViewById(R.id.item_dj_product_comment_name);
                mTextViewTime = (TextView) itemView.findViewById(R.id.item_dj_product_comment_time);
                mTextViewContent = (TextView) itemView.findViewById(R.id.item_dj_product_comment_content);
                mTextViewAttribute = (TextView) itemView.findViewById(R.id.item_dj_product_comment_attribute);
                mTextViewCreateTime = (TextView) itemView.findViewById(R.id.item_dj_product_comment_create_comment_time);
                ratingBar = (RatingBar) itemView.findViewById(R.id.rb_evaluate);
                iv_photo_one=(ImageView)itemView.findViewById(R.id.iv_photo_one);
                iv_photo_two=(ImageView)itemView.findViewById(R.id.iv_photo_two);
                iv_photo_three=(ImageView)itemView.findViewById(R.id.iv_photo_three);
                iv_photo_four=(ImageView)itemView.findViewById(R.id.iv_photo_four);
                iv_photo_five=(ImageView)itemView.findViewById(R.id.iv_photo_five);
            }
        }
    }
    /**
     * Shows one thumbnail slot: it makes the slot visible and loads the URL with the logo as both
     * placeholder and error image. It also sets a click listener that opens the full-screen viewer
     * with the URL in "picUrl", replacing any listener from an earlier bind.
     */
    void initImage(final Context mContext , final ImageView ImageView , final String  url){

        ImageView.setVisibility(View.VISIBLE);

        Picasso
                .with(mContext)
                .load(url)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(ImageView);

        ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Intent intent = new Intent(DjProductCommentActivity.this,ShowImageViewActivity.class);

                intent.putExtra("picUrl", url);

                DjProductCommentActivity.this.startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
    /**
     * Hides all five slots, then fills the first n slots in order when the list holds n pictures,
     * for n from 1 to 5. For example, three URLs fill slots one to three and leave four and five
     * hidden. An empty list, or one with more than five URLs, leaves all five hidden.
     */
    void  initImagePhoto(final Context mContext ,final ImageView photo_one, final ImageView photo_two, final
    ImageView photo_three,final  ImageView photo_four,final  ImageView photo_five,List<String> photoList){
        photo_one.setVisibility(View.GONE);
        photo_two.setVisibility(View.GONE);
        photo_three.setVisibility(View.GONE);
        photo_four.setVisibility(View.GONE);
        photo_five.setVisibility(View.GONE);

        if(photoList.size() == 1){
            initImage(mContext,photo_one,photoList.get(0));
        }

        if(photoList.size() == 2){
            initImage(mContext,photo_one,photoList.get(0));
            initImage(mContext,photo_two,photoList.get(1));
        }

        if(photoList.size() == 3){
            initImage(mContext,photo_one,photoList.get(0));
            initImage(mContext,photo_two,photoList.get(1));
            initImage(mContext,photo_three,photoList.get(2));
        }

        if(photoList.size() == 4){
            initImage(mContext,photo_one,photoList.get(0));
            initImage(mContext,photo_two,photoList.get(1));
            initImage(mContext,photo_three,photoList.get(2));
            initImage(mContext,photo_four,photoList.get(3));
        }

        if(photoList.size() == 5){
            initImage(mContext,photo_one,photoList.get(0));
            initImage(mContext,photo_two,photoList.get(1));
            initImage(mContext,photo_three,photoList.get(2));
            initImage(mContext,photo_four,photoList.get(3));
            initImage(mContext,photo_five,photoList.get(4));
        }


    }
    /**
     * Grid adapter over a list of picture URLs. It is static, so it reaches the activity only
     * through the listener given to setOnItemClickListener.
     */
    static class DjPhotoAdapter extends RecyclerView.Adapter < DjPhotoAdapter.AdapterViewHolder > {

        private Context mContext;
        private List<String> data;
        public OnItemClickListener onItemClickListener;
        public DjPhotoAdapter(Context mContext, List<String> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dj_photo, parent, false);

            return new AdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterViewHolder holder, final int position) {
            // Each cell shows the logo drawable while its picture loads and if loading fails.
            Picasso.with(mContext).load(data.get(position)).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.iv_comment_photo);
            // The listener captures the bound position and passes that position's URL on when a
            // listener is set. With none set, the tap is only tracked.
            holder.iv_comment_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(data.get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return data == null ? 0 : data.size();
        }

        class AdapterViewHolder extends RecyclerView.ViewHolder
        {
            private  ImageView iv_comment_photo;
            public AdapterViewHolder(View itemView) {
                super(itemView);
                iv_comment_photo = (ImageView) itemView.findViewById(R.id.iv_comment_photo);

            }
        }
        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
        }
        interface OnItemClickListener{
            void onItemClick(String url);
        }

    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    /**
     * Formats epoch milliseconds as yyyy/MM/dd in the device's default time zone, so 0 gives
     * 1970/01/01 in a UTC zone. A new formatter is created on each call.
     */
    private String getData(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(time);
        return sdf.format(now.getTime());
    }

    /**
     * Shows the given tab as selected, with white text on red, and resets every other tab to black
     * text on gray. The match is by identity, so a view not in the list leaves all five tabs gray.
     */
    private void setTextViewBackGround(TextView textView) {
        if (mTextViewList != null && mTextViewList.size() > 0) {
            for (int i = 0; i < mTextViewList.size(); i++) {
                if (mTextViewList.get(i).equals(textView)) {
                    mTextViewList.get(i).setTextColor(getResources().getColor(R.color.white));
                    mTextViewList.get(i).setBackgroundResource(R.drawable.bazaar_textview_red_bg);
                } else {
                    mTextViewList.get(i).setTextColor(getResources().getColor(R.color.black));
                    mTextViewList.get(i).setBackgroundResource(R.drawable.bazzar_textview_gray_bg);
                }
            }
        }
    }
}

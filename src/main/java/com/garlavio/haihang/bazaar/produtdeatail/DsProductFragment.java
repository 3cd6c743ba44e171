/*
 * Extends the base product fragment with a brand row, a struck-through original price and a
 * brand-based recommendation list. backGetAllDataToJson parses the raw product JSON and caches the
 * first item's brand name, id, image and market price. For product type 1 it also requests up to
 * 12 recommended products of that brand. getAllData then fills the price and brand logo from those
 * cached fields. The brand row click uses them too when the product has no http brand page.
 * Recommendation results are converted into RecommendAdapterBean items and handed to guessYouLike,
 * and that request is cancelled when the view is destroyed.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.util.PropertyUtils;
import com.garlavio.p2p.PromotionInfo;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.productdetail.productdetail.bean.CurrentProductCostBean;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductComment;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductInfoBean;
import com.garlavio.p2p.productdetail.productdetail.bean.RecommendAdapterBean;
import com.garlavio.p2p.productdetail.productdetail.frangment.productdetail.ProductFragment;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.basepopupwindow.PropertyBean;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DsProductFragment extends ProductFragment implements BaseView{

    LinearLayout ll_brand;
    ImageView img_brandimg;
    TextView txt_drop_price;
    /**
     * Brand name, brand id, market price and brand image URL from the first "data" element. They
     * stay null until a parse succeeds.
     */
    String brandName,branId,dropPrice,brand_icon;

    @Override
    public void initView(View view) {
        // The layout is set before the base set-up runs, and the views looked up below come from
        // the view passed in.
        setTopPage(R.layout.ds_produtdetail_produt_detail);
        super.initView(view);
        ll_brand = (LinearLayout) view.findViewById(R.id.ll_brand);
        txt_drop_price = (TextView) view.findViewById(R.id.txt_drop_price);
        txt_drop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        img_brandimg = (ImageView) view.findViewById(R.id.img_brandimg);
        ll_brand.setOnClickListener(this);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(ll_brand)) {
            // An http brand page opens in a web view. Otherwise the search results screen is
            // filtered by the cached brand.
            if(product!=null && !StringUtils.isEmpty(product.brandPageUrl) && product.brandPageUrl.contains("http")){
                JumpUtils.ToWebActivity(product.brandPageUrl,4,-1,"");
            }else {
                Bundle bundle = new Bundle();
                // Concatenating with "" turns a field that was never parsed into the text "null"
                // rather than a null extra.
                bundle.putString("brandIds", "" + branId);
                bundle.putString("brandName", "" + brandName);
                bundle.putString("brandImgUrl", "" + brand_icon);
                JumpUtils.ToActivity("searchresult", bundle);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public void doBusiness(Context context) {
        super.doBusiness(context);
        setTextcolor(R.color.cart_price);
        // The recommendation heading is shown in black and disabled.
        text_recommend.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        text_recommend.setEnabled(false);
        setTextThemeColor(R.color.cart_price);
        img_ilike.setVisibility(View.GONE);//ilike
        layout_toadresses.setVisibility(View.GONE);
        produt_pingjia.setVisibility(View.GONE);


        setCommendThemeResource(R.layout.layout_ratingbar);
    }
    @Override
    public void onDestroyView() {

        // Uses the same key recommend() passes to getAsyn, so the brand recommendation request is
        // the one cancelled.
        OkHttpManager.cancelRequest(DesConstants.RECOMMENDPRODUT);
        super.onDestroyView();
    }

    @Override
    public void SerialProducts(PropertyBean propertyBean) {
        super.SerialProducts(propertyBean);
    }

    @Override
    public void getCurrentPrice(CurrentProductCostBean costBook) {
        super.getCurrentPrice(costBook);
        PropertyUtils.initPropertyWindow(getContext(),propertywindow,PropertyWindow.TYPE_ADD_BAYNOW);
    }

    @Override
    public void setCommendData(ProductComment.Data.MpcList mpcList, String rate, Integer mark) {
        super.setCommendData(mpcList, rate, mark);

    }

    @Override
    public void backGetAllDataToJson(String response, int productTyoe) {
        super.backGetAllDataToJson(response, productTyoe);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // Only the first element of "data" is read. A missing array or an empty one throws
            // JSONException, which is caught below and leaves the cached fields as they were.
            JSONArray brandArray = jsonObject.getJSONArray("data");
            Log.e("brandId", brandArray.getJSONObject(0).getString("brandId"));
            brandName = brandArray.getJSONObject(0).getString("brandName");
            branId =brandArray.getJSONObject(0).getString("brandId");
            dropPrice =brandArray.getJSONObject(0).getString("marketPrice");
            brand_icon=brandArray.getJSONObject(0).getString("brandImgUrl");
            // Only product type 1 triggers the brand recommendation request.
            if (productTyoe==1) {
                recommend(brandArray.getJSONObject(0).getString("brandId"));//brandid
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAllData(ProductInfoBean productinfobaan, int productType) {
        super.getAllData(productinfobaan, productType);

        // The original price line depends on the cached marketPrice. When it is empty the line is
        // hidden, and nothing here makes it visible again.
        if(!StringUtils.isEmpty(dropPrice)){
            txt_drop_price.setText("原价:"+UiUtils.getMoney(getActivity(),dropPrice));
        }else {
            txt_drop_price.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(brand_icon)){
            GlideUtil.display(getContext(),""+brand_icon).into(img_brandimg);// brandimg
        }else {
            img_brandimg.setImageResource(R.drawable.logo_default);//placeholder
        }


    }
    /**
     * Asks for at most 12 products of the given brand for the current product id. Loading is shown
     * first, and a failed request hides it and clears the list through transitionData(null).
     */
    void recommend(String brandId) {
        final Map<String, String> params = new HashMap<>();
        params.put("mpId",MP_ID);
        params.put("pageSize", "12");
        params.put("brandId",brandId);
        showLoading();
        OkHttpManager.getAsyn(DesConstants.RECOMMENDPRODUT, params, new OkHttpManager.ResultCallback<ResultBean>() {
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                transitionData(null);
            }

            @Override
            public void onResponse(ResultBean resultBean) {
                // A response missing data or productList makes no call from this callback.
                if(resultBean !=null && resultBean.data!=null && resultBean.data.productList!=null){
                    hideLoading();
                    transitionData(resultBean.data.productList);
                }
            }
        });
    }

    /**
     * Turns each search result into one recommendation item in list order, or passes null to
     * guessYouLike when the list is null or empty.
     */
    private void transitionData(List<ResultBean.ProductBean> productBeanlist) {
        if (productBeanlist != null && productBeanlist.size() > 0) {
            RecommendAdapterBean adapterBean = new RecommendAdapterBean();
            List<RecommendAdapterBean.RecommendData> recommendDatas = new ArrayList<>();
            for (int i = 0; i < productBeanlist.size(); i++) {
                RecommendAdapterBean.RecommendData recommendData = new RecommendAdapterBean.RecommendData();
                recommendData.setProdutImgUrl(productBeanlist.get(i).picUrl + "");
                recommendData.setProdutName(productBeanlist.get(i).name);
                // The cast to int drops any fractional part of the sales volume.
                recommendData.setProdutSales((int) productBeanlist.get(i).mpSalesVolume);
                recommendData.setMpId(productBeanlist.get(i).mpId);
                // A promotion price is stored only when it is positive. The regular price is
                // always stored.
                if (productBeanlist.get(i).promotionPrice > 0) {
                    recommendData.setPromotionPrice(productBeanlist.get(i).promotionPrice);
                }
                recommendData.setProdutPrice(productBeanlist.get(i).price);
                // Badges are collected in order: each promotionIconUrls entry gets the text
                // "onlyPromortion", then each promotion of the first promotionInfo entry gets its
                // promotionType as text. For example, two icon URLs and one promotion give three
                // badges, icon ones first.
                List<PromotionInfo> promotionInfos = new ArrayList<>();
                if (productBeanlist.get(i).promotionIconUrls != null && productBeanlist.get(i).promotionIconUrls.size() > 0) {
                    for (int j = 0; j < productBeanlist.get(i).promotionIconUrls.size(); j++) {
                        PromotionInfo promotionInfo = new PromotionInfo();
                        promotionInfo.setIconTxt("onlyPromortion");
                        promotionInfo.setIconUrl(productBeanlist.get(i).promotionIconUrls.get(j));
                        promotionInfos.add(promotionInfo);
                    }
                }
                if (productBeanlist.get(i).promotionInfo != null && productBeanlist.get(i).promotionInfo.size() > 0 && productBeanlist.get(i).promotionInfo.get(0).promotions != null && productBeanlist.get(i).promotionInfo.get(0).promotions.size() > 0) {
                    for (int j = 0; j < productBeanlist.get(i).promotionInfo.get(0).promotions.size(); j++) {
                        PromotionInfo promotionInfo = new PromotionInfo();
                        promotionInfo.setIconTxt(productBeanlist.get(i).promotionInfo.get(0).promotions.get(j).promotionType + "");
                        promotionInfo.setIconUrl(productBeanlist.get(i).promotionInfo.get(0).promotions.get(j).iconUrl);
                        promotionInfos.add(promotionInfo);
                    }
                }
                recommendData.setPromotionInfo(promotionInfos);
                recommendDatas.add(recommendData);
                // The same list object is set on every pass, so after the loop the bean holds
                // every converted item.
                adapterBean.setDatas(recommendDatas);
            }
            guessYouLike(adapterBean);
        } else {
            guessYouLike(null);
        }
    }


}

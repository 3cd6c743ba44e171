/*
 * Customizes the inherited after-sale application screen: it restyles two radio buttons and the
 * apply button, installs DSRefoundAdapter and DSChangeProductAdapter as the screen's adapters, and
 * sets the property popup to the confirm type. After a return application succeeds,
 * onApplyReturnSuccess walks the refund adapter's return product list and sends one
 * SensorsDataManager event per checked product. That tracking therefore depends on setAdapters
 * having placed a DSRefoundAdapter in madapter.
 */
package com.garlavio.haihang.bazaar.aftersale;

import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.sensors_data.SensorsDataManager;
import com.garlavio.haihang.bazaar.sensors_data.data.ApplyReturnData;
import com.garlavio.haihang.bazaar.util.PropertyUtils;
import com.garlavio.p2p.check.aftersale.AftersaleActivity;
import com.garlavio.p2p.check.aftersale.Bean.ApplyReturnResultBean;
import com.garlavio.p2p.check.aftersale.Bean.InitApplyRefundBean;
import com.garlavio.p2p.utils.NumberParseUtil;
import com.garlavio.p2p.views.basepopupwindow.PropertyWindow;

public class ApplyAfterSaleActivity extends AftersaleActivity {
    @Override
    public void initView(View view) {
        // These calls run after super.initView, so the drawables and colours set here override
        // whatever the inherited setup applied.
        super.initView(view);
        readio_btn_new1.setButtonDrawable(R.drawable.checkbox_coupon);
        readio_btn_new3.setButtonDrawable(R.drawable.checkbox_coupon);
        btn_apply_button.setBackgroundResource(R.drawable.radus_golden_btn);
        btn_apply_button.setTextColor(getResources().getColor(R.color.textColor6));
    }

    @Override
    protected void setAdapters() {
        // madapter is the adapter whose return product list onApplyReturnSuccess later reads for
        // tracking.
        madapter = new DSRefoundAdapter(ApplyAfterSaleActivity.this);
        changeProductAdapter = new DSChangeProductAdapter(ApplyAfterSaleActivity.this);
    }

    @Override
    public void setProductSerialsStyle(PropertyWindow propertyWindow) {
        super.setProductSerialsStyle(propertyWindow);
        // The confirm-type setup from PropertyUtils runs after the inherited styling, so it is
        // applied last to the popup.
        PropertyUtils.initPropertyWindow(this, propertyWindow, PropertyWindow.TYPE_CONFIRM);
    }

    @Override
    public void onApplyReturnSuccess(ApplyReturnResultBean.Data data) {
        // The inherited success handling runs first; tracking then takes the after-sales id from
        // the response and the order code from this screen's field.
        super.onApplyReturnSuccess(data);
        String orderAfterSalesId = data.getOrderAfterSalesId();
        String orderCode = this.orderCode;
        //上传我要退货神策数据
        if (madapter != null && madapter.getReturnProductlist() != null&&madapter.getReturnProductlist().size()>0) {
            // A null or empty list skips tracking, and unchecked products are skipped. Each
            // checked product gets its own event, and all events share one after-sales id and
            // order code.
            for (InitApplyRefundBean.AfterSalesProductVOs aftersaleProduct : madapter.getReturnProductlist()) {
                if (aftersaleProduct.checked){
                    String productCode = aftersaleProduct.getMpId();
                    String mpName = aftersaleProduct.getChineseName();
                    // The final price is converted with NumberParseUtil before it becomes the
                    // tracked amount.
                    double productPrice_Final =
                            NumberParseUtil.parseDouble( aftersaleProduct.getProductPriceFinal());


                    ApplyReturnData applyReturnData = new ApplyReturnData( orderAfterSalesId, orderCode);
                    applyReturnData.setCommodityID(productCode)
                            .setCommodityName(mpName)
                            .setCommodityAmount(productPrice_Final);
                    SensorsDataManager.trackApplyReturn(applyReturnData);
                }
            }
        }

    }
}

/*
 * Binds second-level category rows: each row shows the category name and, below it, a three-column
 * grid of its children built by a fresh ThirdlyAdapter. At bind time the row adapter copies its
 * own flags and placeholder image into every grid adapter, so setters only affect rows bound
 * afterwards. Clicks on a grid item travel up through thirdOnclick, which this adapter implements
 * and forwards to its own secondCallBack listener.
 */
package com.garlavio.p2p.classesification;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;

import java.util.List;

/**
 * 功能描述：分类二级适配器
 */

public class SecondClassAdapter extends BaseRecyclerViewAdapter implements
        ThirdlyAdapter.thirdCallBack {

    /**
     * When true, rows use white text and lucency_bg backgrounds, and the flag is passed to each
     * grid adapter; nothing here resets these colours when it is false.
     */
    boolean hidenthree = false; //隐藏三级，默认false

    public void setHidTreeTheameToThree(boolean hidTreeTheameToThree) {
        this.hidTreeTheameToThree = hidTreeTheameToThree;
    }

    /**
     * Passed to each grid adapter, where false hides the item icons; here false also paints the
     * grid app_background.
     */
    boolean hidTreeTheameToThree = true;//为false时隐藏三级分类图片

    public int getThemeDefaultImage() {
        return themeDefaultImage;
    }

    public void setThemeDefaultImage(int themeDefaultImage) {
        this.themeDefaultImage = themeDefaultImage;
    }

    /**
     * Placeholder passed down to each grid adapter, replacing that adapter's own default taken
     * from the application.
     */
    int themeDefaultImage = R.drawable.icon_empty; //默认的占位图

    public SecondClassAdapter(Context context, List mData) {
        super(context, mData);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int postion) {
        ViewHolder actHolder = (ViewHolder) holder;
        List<SecCategoryBean.Data.Categorys> showList = getDatas();
        actHolder.name.setText(showList.get(postion).categoryName);
        if (hidenthree) {
            actHolder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            actHolder.ll_oclik.setBackgroundColor(mContext.getResources().getColor(R.color.lucency_bg));
            actHolder.thrGv.setBackgroundColor(mContext.getResources().getColor(R.color.lucency_bg));
        }
        // A row whose children list is null gets its grid adapter cleared, so a recycled holder
        // shows no third-level items.
        if (showList.get(postion).children != null) {
            ThirdlyAdapter adapter = new ThirdlyAdapter(mContext, showList.get(postion).getChildren());
            adapter.setThirdcallback(this);
            adapter.setThemeDefaultImage(themeDefaultImage);
            adapter.setHidenthree(hidenthree);
            adapter.setHidTreeTheameToThree(hidTreeTheameToThree);
            // Runs after the hidenthree colours, so with hidenthree true and this flag false the
            // grid ends up app_background, not lucency_bg.
            if(!hidTreeTheameToThree)
                actHolder.thrGv.setBackgroundResource(R.color.app_background);
            // Three columns, so seven children lay out as rows of 3, 3 and 1.
            actHolder.thrGv.setLayoutManager(new GridLayoutManager(mContext, 3));
            actHolder.thrGv.setAdapter(adapter);
        } else {
            actHolder.thrGv.setAdapter(null);
        }
    }

    public void setHidenthree(boolean hidenthree) {
        this.hidenthree = hidenthree;
    }

    @Override
    protected ViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.classesofocation_item_type_second,parent,false));
    }

    /**
     * 功能描述：分类二级ViewHolder，同时也引入三级分类
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        private TextView name;
        private RecyclerView thrGv;
        private TextView showMore;
        View ll_oclik;
        protected ViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.thrGv = (RecyclerView) view.findViewById(R.id.thrGv);
            this.showMore = (TextView) view.findViewById(R.id.show_more);
            this.ll_oclik = view.findViewById(R.id.ll_oclik);
        }
    }

    public interface secondCallBack {
        void thirdOnclick(String  name, String id);
    }

    /**
     * Receives the forwarded clicks; it must be set before any grid item is clicked, since
     * thirdOnclick calls it directly.
     */
    secondCallBack secondcallback;

    public secondCallBack getSecondcallback() {
        return secondcallback;
    }

    public void setSecondcallback(secondCallBack secondcallback) {
        this.secondcallback = secondcallback;
    }

    /**
     * Called by every grid adapter created in showViewHolder, and passes the child's name and id
     * through unchanged.
     */
    @Override
    public void thirdOnclick(String name, String categoryId) {
        secondcallback.thirdOnclick(name, categoryId);
    }
}

/*
 * Shows entries of a phone number and an amount in two stacked rows of two, and slides the rows
 * upward to page through the list. setList stores the entries, fills all four slots and works out
 * the page count. startScroll posts one shared runnable on the view's Handler. Each run toggles
 * isShow, writes the next page into the row about to enter, slides both rows by offsetY over 300
 * ms and reposts itself after 2000 ms. pageNo, totalPage and isDouble are the state that setList
 * and the runnable share.
 */
package com.garlavio.p2p.views.scrollbanner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.utils.PxUtils;

import java.util.List;

public class PrizeScrollBanner extends LinearLayout{

    /**
     * Slots 1 and 2 are written when ll_banner1 slides in; slots 3 and 4 are written when
     * ll_banner2 does.
     */
    private LinearLayout ll_banner1,ll_banner2;
    private TextView tv_text_1,tv_content_1,tv_text_2,tv_content_2,tv_text_3,tv_content_3,tv_text_4,tv_content_4;
    private ImageView iv_headlines;
    private TextView tv_isapply;

    /**
     * The runnable both is posted here and reposts itself, so only removeCallbacks ends the loop.
     */
    private Handler handler;
    private boolean isShow;
    private Runnable runnable;

    public PrizeScrollBanner(Context context) {
        this(context,null);
    }

    public PrizeScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrizeScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView= LayoutInflater.from(context).inflate(R.layout.layout_scollbanner,this);
        ll_banner1=contentView.findViewById(R.id.ll_banner1);
        ll_banner2=contentView.findViewById(R.id.ll_banner2);
        tv_text_1 =contentView.findViewById(R.id.tv_text_1);
        tv_content_1 =contentView.findViewById(R.id.tv_content_1);
        tv_text_2 =contentView.findViewById(R.id.tv_text_2);
        tv_content_2 =contentView.findViewById(R.id.tv_content_2);
        tv_text_3 =contentView.findViewById(R.id.tv_text_3);
        tv_content_3 =contentView.findViewById(R.id.tv_content_3);
        tv_text_4 =contentView.findViewById(R.id.tv_text_4);
        tv_content_4 =contentView.findViewById(R.id.tv_content_4);
        iv_headlines =contentView.findViewById(R.id.iv_headlines);
        tv_isapply =contentView.findViewById(R.id.tv_isapply);
        handler=new Handler();
        runnable=new Runnable() {
            @Override
            public void run() {
                // Flipped before the guard, so even an early return changes which row is filled
                // next.
                isShow=!isShow;
                // Returning here skips the repost, so with no list or only one page (one or two
                // entries) the loop stops.
                if(list==null || 1>=totalPage){
                    return;
                }
                // Wraps to the first page after the last: 5 entries give totalPage 3, so the pages
                // run 0, 1, 2, 0.
                if(pageNo == totalPage){
                    pageNo=0;
                }
                if(isShow){
                    // Only the last page of an odd-sized list holds a single entry. With 5
                    // entries, page 2 reads index 4 and clears the second slot instead of reading
                    // index 5.
                    if(pageNo==totalPage-1&&!isDouble){
                        tv_text_1.setText(list.get(pageNo*2).phoneNo);
                        tv_content_1.setText("免单金额:￥"+list.get(pageNo*2).amount);
                        tv_text_2.setText("");
                        tv_content_2.setText("");
                    }else{
                        tv_text_1.setText(list.get(pageNo*2).phoneNo);
                        tv_content_1.setText("免单金额:￥"+list.get(pageNo*2).amount);
                        tv_text_2.setText(list.get(pageNo*2+1).phoneNo);
                        tv_content_2.setText("免单金额:￥"+list.get(pageNo*2+1).amount);
                    }
                    pageNo++;

                }else {
                    if(pageNo==totalPage-1&&!isDouble){
                        tv_text_3.setText(list.get(pageNo*2).phoneNo);
                        tv_content_3.setText("免单金额:￥"+list.get(pageNo*2).amount);
                        tv_text_4.setText("");
                        tv_content_4.setText("");
                    }else {
                        tv_text_3.setText(list.get(pageNo * 2).phoneNo);
                        tv_content_3.setText("免单金额:￥" + list.get(pageNo * 2).amount);
                        tv_text_4.setText(list.get(pageNo * 2 + 1).phoneNo);
                        tv_content_4.setText("免单金额:￥" + list.get(pageNo * 2 + 1).amount);
                    }
                    pageNo++;
                }

                // When isShow is true, ll_banner2 moves from 0 up to -offsetY while ll_banner1
                // rises from offsetY to 0. When false, the roles swap, so the row just filled is
                // always the one sliding in.
                startY1=isShow?0:offsetY;
                endY1=isShow?-offsetY:0;
                ObjectAnimator.ofFloat(ll_banner2,"translationY",startY1,endY1).setDuration(300).start();

                //向上翻滚时,第一行的起点位置和终点位置。
                startY2=isShow?offsetY:0;
                endY2=isShow?0:-offsetY;
                ObjectAnimator.ofFloat(ll_banner1,"translationY",startY2,endY2).setDuration(300).start();
                // Keeps the cycle going until stopScroll, startScroll or setList removes it.
                handler.postDelayed(runnable,2000);
            }
        };

    }


    //每次翻滚的偏移量
    private int offsetY= PxUtils.dipTopx(80);
    //向上翻滚时,第二行的起点位置和终点位置。
    private int startY1,endY1;
    //向上翻滚时,第一行的起点位置和终点位置。
    private int startY2,endY2;
    /**
     * Number of two-entry pages, of which the last may hold one; set by setList.
     */
    public int totalPage=0;
    /**
     * Next page the runnable writes; setList and the wrap-around reset it to 0.
     */
    public int pageNo=0;
    /**
     * Used only as the divisor in setList; the runnable indexes with a fixed factor of two.
     */
    public int pageSize=2;
    /**
     * True when the entry count is even, meaning the last page is full.
     */
    public boolean isDouble=false;

    private List<PrizeBannerBean.Lucky> list;

    /**
     * 返回所有文字内容
     * @return
     */
    public List<PrizeBannerBean.Lucky> getList() {
        return list;
    }

    /**
     *
     * 开始播放
     */
    public void startScroll(){
        // Removing first keeps a second copy out of the queue, and the first swap runs at once.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void stopScroll(){
        handler.removeCallbacks(runnable);
    }

    /**
     * 设置头条文字
     * @param list
     */
    public void setList(PrizeBannerBean list) {
        // Null or empty input is ignored, and the current list and scroll state are kept.
        if(list==null||list.data==null||list.data.luckyList==null||list.data.luckyList==null||list.data.luckyList.size()<=0){
            return;
        }
        // Cancels any pending swap, so scrolling stays off until startScroll is called again.
        handler.removeCallbacks(runnable);
        this.list = list.data.luckyList;
        // Rounds size over two upward: 4 entries give 2 pages, 5 give 3.
        totalPage=this.list.size()%2==0?this.list.size()/pageSize:this.list.size()/pageSize+1;
        pageNo=0;
        isDouble=this.list.size()%2==0;
        if(this.list!=null&&this.list.size()>0){
            // Preloads entries 0 to 3 into both rows and leaves missing slots blank. The first run
            // then rewrites page 0 into slots 1 and 2.
            tv_text_1.setText(this.list.get(0).phoneNo);
            tv_content_1.setText("免单金额:￥"+this.list.get(0).amount);
            tv_text_2.setText("");
            tv_content_2.setText("");
            tv_text_3.setText("");
            tv_content_3.setText("");
            tv_text_4.setText("");
            tv_content_4.setText("");
            if(this.list.size()>1){
                tv_text_2.setText(this.list.get(1).phoneNo);
                tv_content_2.setText("免单金额:￥"+this.list.get(1).amount);
            }
            if(this.list.size()>2){
                tv_text_3.setText(this.list.get(2).phoneNo);
                tv_content_3.setText("免单金额:￥"+this.list.get(2).amount);
            }
            if(this.list.size()>3){
                tv_text_4.setText(this.list.get(3).phoneNo);
                tv_content_4.setText("免单金额:￥"+this.list.get(3).amount);
            }

        }
    }

    /**
     * 设置头条的图片
     * @param resID
     */
    public void setImage(int resID){
        iv_headlines.setImageResource(resID);
    }
    /**
     * 设置tv_isapply的文字颜色
     * @param resID
     */
    public void setColor(int resID){
        // resID must be a color resource id; it is resolved through this view's Resources.
        tv_isapply.setTextColor(getResources().getColor(resID));
    }


}

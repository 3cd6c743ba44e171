// Stand-in for the XiaoNeng (Ntalker) customer-chat SDK (not served by any registry): the parameters of a chat window.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String erpParam;
    public final ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public String goods_id;
        public String itemparam;
        public String goods_name;
        public String goods_price;
        public String goods_image;
        public String goods_url;
    }
}

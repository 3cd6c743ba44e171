/*
 * Holds a category tree response. DataBean is the root and holds a list of parents; each parent
 * holds children, and each child holds a further level. The same id, name and description fields
 * repeat at every level. Only the parent and child levels carry mIsChoose, which the category
 * adapters read to style rows.
 */
package com.garlavio.haihang.bazaar.store.bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

public class CategoryBean extends BaseRequestBean {

    public String trace;
    public Object errMsg;
    public DataBean data;


    public static class DataBean {

        public String description;
        public List<ChildListBeanParent> childList;
        public long mCateTreeId;
        public long mCateTreeNodeId;
        public long mParentNodeId;
        public String categoryName;
        public long categoryId;


        public static class ChildListBeanParent {

            public Object description;
            public List<ChildListBeanChild> childList;
            public long mCateTreeId;
            public long mCateTreeNodeId;
            public long mParentNodeId;
            public String categoryName;
            public long categoryId;
            /**
             * CategoryAdapter reads this to choose row colours and whether the child list is
             * shown. It is false unless set.
             */
            public boolean mIsChoose;

            public static class ChildListBeanChild {

                public Object description;
                public List<ChildListBean> childList;
                public long mCateTreeId;
                public long mCateTreeNodeId;
                public long mParentNodeId;
                public String categoryName;
                public long categoryId;
                /**
                 * CategoryChildAdater reads this to pick the red or plain text colour and border.
                 */
                public boolean mIsChoose;

                public static class ChildListBean {

                    public Object description;
                    /**
                     * The deepest level leaves its own children untyped.
                     */
                    public List<?> childList;
                    public long mCateTreeId;
                    public long mCateTreeNodeId;
                    public long mParentNodeId;
                    public String categoryName;
                    public long categoryId;
                }
            }
        }
    }
}

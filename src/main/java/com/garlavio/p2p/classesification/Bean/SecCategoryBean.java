/*
 * Holds a decoded second-level category answer. data holds the list of second-level categories,
 * each with an id, a name and its own list of children, and each child adds a picture url to its
 * id and name. Every field is public and filled from the answer, and the getters only return them.
 */
package com.garlavio.p2p.classesification.Bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Answer of CATEGORY_LIST for level 2: each second-level category with its third-level children.
 */
public class SecCategoryBean extends BaseRequestBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Categorys> categorys;

        public static class Categorys {
            public String categoryId;
            public String categoryName;
            public List<Children> children;

            public List<Children> getChildren() {
                return children;
            }

            public static class Children {
                public String categoryId;
                public String categoryName;
                public String pictureUrl;

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}

/*
 * Holds one level of categories from the server. Each entry carries its own children of the same
 * type, so the whole tree nests to any depth.
 */
package com.garlavio.p2p.classesification.Bean;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * Answer of CATEGORY_LIST: the categories of one level, each with its sub-tree.
 */
public class Category extends BaseRequestBean {
    public Data data;

    public static class Data {
        public List<Categorys> categorys;

        public static class Categorys {
            public String categoryId;
            public String categoryName;
            public String pictureUrl;
            /**
             * Same type as the parent, so children can have children too.
             */
            public List<Categorys> children;
            /** Chosen in the screen's list; never sent by the server. */
            public boolean mIsChoose;
        }
    }
}

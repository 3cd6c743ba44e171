/*
 * Upload answer whose data sits behind private getters; getData returns null when the answer
 * carried none.
 */
package com.garlavio.p2p.check.aftersale;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * The answer to a photo upload: where the file now is.
 */
public class PhotosBean extends BaseRequestBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}

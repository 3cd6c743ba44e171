/*
 * Holds the parsed response of a file upload, whose data carries the file's path on the server.
 */
package com.garlavio.p2p.settings.modifyUserInfo;

import com.garlavio.p2p.base.BaseRequestBean;

/**
 * Answer of a file upload: where the server keeps the file.
 */
public class UploadBean extends BaseRequestBean {
    public Data data;

    public static class Data {
        public String filePath;
    }
}

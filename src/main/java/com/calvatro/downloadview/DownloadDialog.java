package com.calvatro.downloadview;

/**
 * 下载提示框
 */
public class DownloadDialog {
}

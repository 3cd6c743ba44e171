/*
 * Data holder sent to the visual tracking tool: the page's class and URL, the screen size, and one
 * entry per view with its type, id and frame.
 */
package com.calvatro.recordsdk.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The visible views of a page with their places (dp), sent to the visual tracking tool.
 */
public class CollectionBean {
    public List<Collection> classEvent = new ArrayList<>();
    public DeviceInfo currentDeviceSize;
    public String className;
    public String classUrl;

    public static class Collection {
        public String type;
        public String id;
        public Frame frame;
    }

    public static class Frame {
        public int heigh;
        public int width;
        public int x;
        public int y;
    }

    /**
     * Screen size kept as strings.
     */
    public static class DeviceInfo {
        public String screenheight;
        public String screenWidth;
    }
}

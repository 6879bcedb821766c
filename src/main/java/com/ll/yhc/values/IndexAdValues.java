/*
 * Read-only holder for one advertisement: its image address, link and name, plus a nested
 * LocationBean that gives the image's width and height.
 */
package com.ll.yhc.values;

/**
 * 广告
 */
public class IndexAdValues {
    private String img;
    private String url;
    private String name;
    private LocationBean location;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public LocationBean getLocation() {
        return location;
    }

    /**
     * 广告图尺寸
     */
    public static class LocationBean {
        /**
         * Width and height are strings, so callers must parse them before using them as numbers.
         */
        private String width;
        private String height;

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }
}

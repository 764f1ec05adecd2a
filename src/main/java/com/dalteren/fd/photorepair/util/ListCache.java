package com.dalteren.fd.photorepair.util;

import com.dalteren.fd.photorepair.entity.SaveVideo;
import com.dalteren.fd.photorepair.entity.VideoShelf;

import java.util.List;

/**
 * Holds the lists that the adapters show, so that the players can read the entry at the tapped
 * position.
 */
public class ListCache {
    private static List<VideoShelf> mVShelfList;
    private static List<SaveVideo> mLibarList;

    public static List<VideoShelf> getmVShelfList() {
        return mVShelfList;
    }

    public static void setmVShelfList(List<VideoShelf> vShelfList) {
        mVShelfList = vShelfList;
    }

    public static List<SaveVideo> getmLibarList() {
        return mLibarList;
    }

    public static void setmLibarList(List<SaveVideo> libarList) {
        mLibarList = libarList;
    }
}

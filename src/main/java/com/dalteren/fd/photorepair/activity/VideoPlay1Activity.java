package com.dalteren.fd.photorepair.activity;

import com.dalteren.fd.photorepair.util.ListCache;

/**
 * Plays the saved video at the int extra "pos" of the list that VideoLibaryAdapter handed to
 * ListCache.
 */
public class VideoPlay1Activity extends VideoPlayActivity {

    @Override
    protected String getVideoPath(int pos) {
        return ListCache.getmLibarList().get(pos).getPath();
    }
}

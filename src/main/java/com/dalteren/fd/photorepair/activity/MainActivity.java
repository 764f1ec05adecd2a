/*
 * Fills the launcher's two vertical lists: initWidget queries the device media store for the shot
 * list and reads the saved list from VideoDb, then hands each list to its adapter.
 * queryShootVideos copies each media row's id, path, display name and date-added into a
 * VideoShelf.
 */
package com.dalteren.fd.photorepair.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalteren.fd.photorepair.R;
import com.dalteren.fd.photorepair.adapter.ShootVideoAdapter;
import com.dalteren.fd.photorepair.adapter.VideoLibaryAdapter;
import com.dalteren.fd.photorepair.base.BaseActivity;
import com.dalteren.fd.photorepair.db.VideoDb;
import com.dalteren.fd.photorepair.entity.VideoShelf;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The launcher: the device's shot videos above, the saved library below.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rv_shootVideo)
    RecyclerView mRvShootVideo;
    @BindView(R.id.rv_videoLibary)
    RecyclerView mRvVideoLibary;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        mRvShootVideo.setLayoutManager(new LinearLayoutManager(this));
        mRvShootVideo.setAdapter(new ShootVideoAdapter(this, queryShootVideos()));
        mRvVideoLibary.setLayoutManager(new LinearLayoutManager(this));
        // The saved rows come from searAll on the VideoDb singleton.
        mRvVideoLibary.setAdapter(new VideoLibaryAdapter(this, VideoDb.getInstance(this).searAll()));
    }

    /**
     * Reads the device's videos from the media store; the list stays empty when no provider
     * answers.
     */
    private List<VideoShelf> queryShootVideos() {
        List<VideoShelf> list = new ArrayList<>();
        // Null selection and sort ask for every video in the provider's own order; only these four
        // columns are read.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED},
                null, null, null);
        // The resolver gives null when no provider serves the URI; the shot list then stays empty.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            VideoShelf video = new VideoShelf();
            // Columns are found by name, so a cursor may list them in any order; a missing one
            // throws.
            video.setVideoId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
            video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
            video.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
            // date_added is read as text, so the date holds epoch seconds as a string.
            video.setDate(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)));
            list.add(video);
        }
        cursor.close();
        return list;
    }
}

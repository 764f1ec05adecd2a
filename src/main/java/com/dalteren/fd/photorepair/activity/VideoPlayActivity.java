package com.dalteren.fd.photorepair.activity;

import android.widget.VideoView;

import com.dalteren.fd.photorepair.R;
import com.dalteren.fd.photorepair.base.BaseActivity;
import com.dalteren.fd.photorepair.util.ListCache;

import butterknife.BindView;

/**
 * Plays the shot video at the int extra "pos" of the list that ShootVideoAdapter handed to
 * ListCache.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.vv_video)
    VideoView mVideoView;

    @Override
    protected int getContentId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void processLogic() {
        mVideoView.setVideoPath(getVideoPath(getIntent().getIntExtra("pos", 0)));
        mVideoView.start();
    }

    protected String getVideoPath(int pos) {
        return ListCache.getmVShelfList().get(pos).getPath();
    }
}

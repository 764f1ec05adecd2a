/*
 * Shows saved videos as rows of the same item_shootvideo layout, each with a Glide thumbnail from
 * the file path, the name and the stored edit date. Even rows host an info-flow ad in the frame,
 * while odd rows clear it. The row count and each bind read the list given to the constructor or
 * SetBg. Tapping a row starts VideoPlay1Activity with the row's index as the "pos" extra, which
 * points at the right video only while that index matches the list handed to ListCache.
 */
package com.dalteren.fd.photorepair.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalteren.fd.photorepair.R;
import com.dalteren.fd.photorepair.activity.VideoPlay1Activity;
import com.dalteren.fd.photorepair.ad.helper.InformationFlowHelper;
import com.dalteren.fd.photorepair.ad.util.Tool;
import com.dalteren.fd.photorepair.db.VideoDb;
import com.dalteren.fd.photorepair.entity.SaveVideo;
import com.dalteren.fd.photorepair.util.ListCache;

import java.io.File;
import java.util.List;

public class VideoLibaryAdapter extends RecyclerView.Adapter<VideoLibaryAdapter.ViewHolder>{

    private Context context;
    private List<SaveVideo> mLibaryList;
    private OnClickListener listener;
    private VideoDb mVideoDb;
    private Activity activity;

    public VideoLibaryAdapter(Context context, List<SaveVideo> mLibaryList) {
        this.context = context;
        this.mLibaryList = mLibaryList;
        // The constructor and SetBg hand this same list to ListCache, where the player reads it.
        ListCache.setmLibarList(mLibaryList);
    }

    /**
     * Only the list reference changes, here and in ListCache. The RecyclerView is not notified,
     * so the caller must trigger a refresh.
     */
    public void SetBg(List<SaveVideo> libary){
        this.mLibaryList = libary;
        ListCache.setmLibarList(libary);
    }


    @NonNull
    @Override
    public VideoLibaryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is no getItemViewType override, so all rows share one view type and any holder may
        // be rebound to any position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shootvideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Position 0 is even too, so ads go to rows 0, 2, 4 and so on. An odd row clears its ad
        // frame, since a recycled holder may still show the ad of the even row it was bound to.
        if (position == 0){
            InformationFlowHelper mInfoFlow = InformationFlowHelper.create(context);
            mInfoFlow.showInfoAd(viewHolder.mAD_Layout, Tool.px2dip(context,Tool.getScreenWidth(context)) - 30 ,0,activity);
        }else if (position % 2 == 0){
            InformationFlowHelper mInfoFlow = InformationFlowHelper.create(context);
            mInfoFlow.showInfoAd(viewHolder.mAD_Layout, Tool.px2dip(context,Tool.getScreenWidth(context)) - 30 ,0,activity);
        }else {
            viewHolder.mAD_Layout.removeAllViews();
        }
        mVideoDb = VideoDb.getInstance(context);
        final SaveVideo saveVideo = mLibaryList.get(position);
        setToImg(saveVideo.getPath(), viewHolder.mIv_bg);
        viewHolder.mtv_videoName.setText("名称：" + saveVideo.getName());
        // getData is shown as stored, with no parsing or time zone conversion, unlike the shooting
        // date in ShootVideoAdapter.
        viewHolder.mtv_videoDate.setText("编辑日期:" + saveVideo.getData());
        // The listener captures the position from this bind, so the "pos" sent is the one from the
        // row's last bind. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the player.
        viewHolder.mRl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPlay1Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pos", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLibaryList.size();
    }
    public void setOnLockListener(VideoLibaryAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is loaded when the path is empty or the file no longer exists, so a reused holder
     * keeps the thumbnail of the row it last showed.
     */
    private void setToImg(String path, ImageView v) {
        if(TextUtils.isEmpty(path)){
            return;
        }
        File file = new File(path);
        if(file.exists()){
            Glide.with(context).load(path).into(v);
        }
    }

    public interface OnClickListener{
        void onClick(int position, boolean lock);
    }

    /**
     * Caches the row's views by id. mAD_Layout is the frame that either gets the ad or is emptied.
     */
    static class ViewHolder extends  RecyclerView.ViewHolder{
        private ImageView mIv_videoPlay;
        private ImageView mIv_bg;
        private RelativeLayout mRl_bg;
        private TextView mtv_videoName;
        private TextView mtv_videoDate;
        private FrameLayout mAD_Layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_videoPlay = itemView.findViewById(R.id.iv_videoPlay);
            mIv_bg = itemView.findViewById(R.id.iv_bg);
            mRl_bg = itemView.findViewById(R.id.rl_item_shootVideo);
            mtv_videoName = itemView.findViewById(R.id.tv_videoName);
            mtv_videoDate = itemView.findViewById(R.id.tv_videoDate);
            mAD_Layout = itemView.findViewById(R.id.frame_ad);
        }
    }
}

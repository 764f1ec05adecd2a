/*
 * Shows a list of VideoShelf records as rows of item_shootvideo. Each row has a thumbnail loaded
 * by Glide from the video's file path, its name and a shooting date. Even rows also host an
 * info-flow ad in their frame. The list passed in or set through SetBg supplies both the row count
 * and each bind. Tapping a row starts VideoPlayActivity with the row's position as the "pos"
 * extra, so that index must match the list held by ListCache.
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
import com.dalteren.fd.photorepair.activity.VideoPlayActivity;
import com.dalteren.fd.photorepair.ad.helper.InformationFlowHelper;
import com.dalteren.fd.photorepair.ad.util.Tool;
import com.dalteren.fd.photorepair.db.VideoDb;
import com.dalteren.fd.photorepair.entity.VideoShelf;
import com.dalteren.fd.photorepair.util.ListCache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ShootVideoAdapter extends RecyclerView.Adapter<ShootVideoAdapter.ViewHolder> {
    private Context context;
    private List<VideoShelf> mVideoShelfList;
    private OnClickListener listener;
    private VideoDb mVideoDb;
    private Activity activity;

    public ShootVideoAdapter(Context context, List<VideoShelf> mVideoShelfList) {
        this.context = context;
        this.mVideoShelfList = mVideoShelfList;
        // The constructor and SetBg hand this same list to ListCache, where the player reads it.
        ListCache.setmVShelfList(mVideoShelfList);
    }

    /**
     * Only the list reference changes, here and in ListCache. The RecyclerView is not notified,
     * so the caller must trigger a refresh.
     */
    public void SetBg(List<VideoShelf> videoShelfList){
        this.mVideoShelfList = videoShelfList;
        ListCache.setmVShelfList(videoShelfList);
    }


    /**
     * Each position is its own view type, so RecyclerView only hands back a holder for the same
     * position it was created for, at the cost of inflating one layout per row.
     */
    @Override
    public int getItemViewType(int position) {
          return position;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shootvideo, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Rows 0, 2, 4 and so on load an ad sized to the screen width in dp less 30. Odd rows get
        // none, and with per-position view types their holders never carried one.
        if (position == 0){
            InformationFlowHelper mInfoFlow = InformationFlowHelper.create(context);
            mInfoFlow.showInfoAd(viewHolder.mADLayout, Tool.px2dip(context,Tool.getScreenWidth(context)) - 30 ,0,activity);
        }else if (position % 2 == 0){
            InformationFlowHelper mInfoFlow = InformationFlowHelper.create(context);
            mInfoFlow.showInfoAd(viewHolder.mADLayout, Tool.px2dip(context,Tool.getScreenWidth(context)) - 30 ,0,activity);
        }
        mVideoDb = VideoDb.getInstance(context);
        final VideoShelf m_shelf = mVideoShelfList.get(position);
        setToImg(m_shelf.getPath(), viewHolder.mIv_bg);
        viewHolder.mtv_videoName.setText("名称：" + m_shelf.getName());
        // getDate holds seconds since the epoch as text, and times 1000 gives milliseconds, so
        // "1600000000" becomes 1600000000000. A null or non-numeric value makes parseLong throw
        // during binding.
        Date date = new Date(Long.parseLong(m_shelf.getDate()) * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Dates always show in GMT+8, whatever the device's time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        System.out.println(sdf.format(date));
        viewHolder.mtv_videoDate.setText("拍摄日期：" + sdf.format(date));
        // The click keeps the position from this bind. FLAG_ACTIVITY_NEW_TASK lets startActivity
        // work when context is not an Activity.
        viewHolder.mRl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pos",position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoShelfList.size();
    }

    public void setOnLockListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * An empty path or a missing file leaves the ImageView untouched, still showing whatever it
     * already held.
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
     * Looks up the row's views once by id in item_shootvideo, so binding does no searching.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mIv_videoPlay;
        private ImageView mIv_bg;
        private RelativeLayout mRl_bg;
        private TextView mtv_videoName;
        private TextView mtv_videoDate;
        private FrameLayout mADLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_videoPlay = itemView.findViewById(R.id.iv_videoPlay);
            mIv_bg = itemView.findViewById(R.id.iv_bg);
            mRl_bg = itemView.findViewById(R.id.rl_item_shootVideo);
            mtv_videoName = itemView.findViewById(R.id.tv_videoName);
            mtv_videoDate = itemView.findViewById(R.id.tv_videoDate);
            mADLayout = itemView.findViewById(R.id.frame_ad);
        }
    }


}

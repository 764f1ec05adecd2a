/*
 * Keeps one process-wide greenDAO session over the SQLite database VideoClipDb, with DAOs for
 * VideoShelf and SaveVideo records. Callers get it from getInstance, which builds it once with the
 * first context it receives; later contexts are ignored.
 */
package com.dalteren.fd.photorepair.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.dalteren.fd.photorepair.entity.SaveVideo;
import com.dalteren.fd.photorepair.entity.VideoShelf;
import com.dalteren.fd.photorepair.gen.DaoMaster;
import com.dalteren.fd.photorepair.gen.DaoSession;
import com.dalteren.fd.photorepair.gen.SaveVideoDao;
import com.dalteren.fd.photorepair.gen.VideoShelfDao;

import java.util.List;

public class VideoDb {
    private static VideoDb mVideoDb;
    private Context context;
    private String dbName = "VideoClipDb";
    private SQLiteDatabase db;

    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;

    private SaveVideoDao mSaveVideoDao;
    private VideoShelfDao mVideoShelfDao;



    public VideoDb(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        // The writable database is opened here, so constructing the object creates or upgrades the
        // file through DevOpenHelper.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mSaveVideoDao = mDaoSession.getSaveVideoDao();
        mVideoShelfDao = mDaoSession.getVideoShelfDao();
    }


    /**
     * Checks for null, then checks again under the class lock, so two threads racing on the first
     * call build only one instance.
     */
    public static VideoDb getInstance(Context context) {
        if (mVideoDb == null) {
            synchronized (VideoDb.class) {
                if (mVideoDb == null) {
                    mVideoDb = new VideoDb(context);
                }
            }
        }
        return mVideoDb;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    public void delete(VideoShelf video){
        // Matches on videoId. unique returns null when nothing matches, and the delete and toast
        // run only when a row is found.
        VideoShelf mVideoShelf = mVideoShelfDao.queryBuilder().where(VideoShelfDao.Properties.VideoId.eq(video.getVideoId())).build().unique();
        if (mVideoShelf != null){
            mVideoShelfDao.delete(mVideoShelf);
            Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
        }
    }

    public void insert(SaveVideo video ,final int position){

        // An existing row with the same videoId blocks the insert, so each videoId is saved once.
        // The new entity is built from videoId, path, name and data only.
        SaveVideo video_m = mSaveVideoDao.queryBuilder().where(SaveVideoDao.Properties.VideoId.eq(video.getVideoId())).build().unique();
        if (video_m != null){
            Log.e("debug" ,"insert失败");
        }else{
            Log.e("debug" ,"insert成功");
            SaveVideo mSaveVideo = new SaveVideo();
            mSaveVideo.setVideoId(video.getVideoId());
            mSaveVideo.setPath(video.getPath());
            mSaveVideo.setName(video.getName());
            mSaveVideo.setData(video.getData());
            mSaveVideoDao.insert(mSaveVideo);
        }

    }

    public List<SaveVideo> searAll(){
        // Returns all rows with no ordering or filter.
        return mSaveVideoDao.queryBuilder().list();
    }


}

/*
 * Robolectric tests of the launcher screen. A test content provider serves two media rows, setUp
 * stores two saved videos in VideoDb, and launch starts the activity that the package's launch
 * intent names. The tests read the rows' texts and thumbnails, tap rows to start the players and
 * read the path each VideoView got, swap the adapters' lists, rebind a library row, and open the
 * screen with no media provider.
 */
package com.dalteren.fd.photorepair.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalteren.fd.photorepair.R;
import com.dalteren.fd.photorepair.adapter.ShootVideoAdapter;
import com.dalteren.fd.photorepair.adapter.VideoLibaryAdapter;
import com.dalteren.fd.photorepair.db.VideoDb;
import com.dalteren.fd.photorepair.db.VideoDbTest;
import com.dalteren.fd.photorepair.entity.SaveVideo;
import com.dalteren.fd.photorepair.entity.VideoShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The only real file the rows point at; shot row 0 and saved row 0 use it.
     */
    private String shotFile;

    /** The device's video media store, which Robolectric lacks: two videos, the first on disk. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric constructs the provider itself; launch sets it before create.
         */
        static String shotFile;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The projection is ignored and the columns come in another order, which works because
            // the activity looks them up by name; the second row's path names no file.
            MatrixCursor cursor = new MatrixCursor(new String[]{"date_added", "_display_name", "_data", "_id"});
            cursor.addRow(new Object[]{1700000000L, "shot1", shotFile, 1L});
            cursor.addRow(new Object[]{1700003600L, "shot2", "/missing.mp4", 2L});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Done before the inserts so that they use a VideoDb built for this test's app.
        VideoDbTest.forgetInstance();
        File file = new File(context.getFilesDir(), "shot.mp4");
        file.createNewFile();
        shotFile = file.getPath();
        // Saved row 0 points at the real file and saved row 1 has an empty path, so the thumbnail
        // and playback checks cover both.
        VideoDb.getInstance(context).insert(new SaveVideo(null, "5", shotFile, "saved5", "2024-05-06"), 0);
        VideoDb.getInstance(context).insert(new SaveVideo(null, "6", "", "saved6", "2024-06-07"), 1);
    }

    private ActivityController<? extends MainActivity> launch(boolean withMediaStore) throws Exception {
        if (withMediaStore) {
            MediaStoreProvider.shotFile = shotFile;
            // Registers the provider under the authority media, the one MediaStore's video URI
            // uses; without it the resolver finds no provider.
            Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        }
        // Starting whatever class the launch intent names checks the manifest's launcher entry as
        // well as MainActivity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends MainActivity> controller = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class), launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View row(RecyclerView list, int position) {
        // Null, and so a NullPointerException, if the row has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps a row and starts the player that the tap asks for; returns the path that it plays. */
    private static String tapAndPlay(RecyclerView list, int position, Class<? extends VideoPlayActivity> player) {
        // Library rows use the same clickable id as shot rows.
        row(list, position).findViewById(R.id.rl_item_shootVideo).performClick();
        // Takes the intent that this tap started, so each tap is checked on its own.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(player.getName(), intent.getComponent().getClassName());
        // Building the player with that intent gives it the tapped pos extra; the shadow reports
        // the path passed to setVideoPath.
        return shadowOf(Robolectric.buildActivity(player, intent).setup().get().mVideoView).getVideoPath();
    }

    @Test
    public void launcherShowsShotAndSavedVideosAndATapPlaysThatRowsFile() throws Exception {
        MainActivity activity = launch(true).get();
        RecyclerView shot = activity.mRvShootVideo;
        RecyclerView saved = activity.mRvVideoLibary;

        assertEquals(2, shot.getAdapter().getItemCount());
        assertEquals("名称：shot1", text(shot, 0, R.id.tv_videoName));
        // The second row's date_added, 1700003600 seconds, appears formatted as a date and time.
        assertEquals("拍摄日期：2023-11-15 07:13:20", text(shot, 1, R.id.tv_videoDate));
        assertEquals(2, saved.getAdapter().getItemCount());
        assertEquals("名称：saved5", text(saved, 0, R.id.tv_videoName));
        assertEquals("编辑日期:2024-06-07", text(saved, 1, R.id.tv_videoDate));
        // Glide marks the thumbnail it loads into: only a file on disk is loaded.
        assertNotNull(row(shot, 0).findViewById(R.id.iv_bg).getTag());
        assertNull(row(shot, 1).findViewById(R.id.iv_bg).getTag());
        assertNotNull(row(saved, 0).findViewById(R.id.iv_bg).getTag());
        assertNull(row(saved, 1).findViewById(R.id.iv_bg).getTag());

        // Each tap plays that row's path, even an empty or missing one; shot rows open
        // VideoPlayActivity, library rows VideoPlay1Activity.
        assertEquals(shotFile, tapAndPlay(shot, 0, VideoPlayActivity.class));
        assertEquals("/missing.mp4", tapAndPlay(shot, 1, VideoPlayActivity.class));
        assertEquals(shotFile, tapAndPlay(saved, 0, VideoPlay1Activity.class));
        assertEquals("", tapAndPlay(saved, 1, VideoPlay1Activity.class));
    }

    @Test
    public void afterSetBgATapPlaysTheNewList() throws Exception {
        MainActivity activity = launch(true).get();
        ((ShootVideoAdapter) activity.mRvShootVideo.getAdapter()).SetBg(
                Collections.singletonList(new VideoShelf(null, "3", "/new.mp4", "new", "1700000000")));
        ((VideoLibaryAdapter) activity.mRvVideoLibary.getAdapter()).SetBg(
                Collections.singletonList(new SaveVideo(null, "4", "/newSaved.mp4", "newSaved", "2024")));
        // The players read ListCache, so playing the new paths shows that the new lists, not the
        // launch ones, reach it.
        activity.mRvShootVideo.getAdapter().notifyDataSetChanged();
        activity.mRvVideoLibary.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/new.mp4", tapAndPlay(activity.mRvShootVideo, 0, VideoPlayActivity.class));
        assertEquals("/newSaved.mp4", tapAndPlay(activity.mRvVideoLibary, 0, VideoPlay1Activity.class));
    }

    @Test
    public void aLibraryRowRecycledFromAnEvenRowToAnOddRowDropsTheOldAd() throws Exception {
        RecyclerView saved = launch(true).get().mRvVideoLibary;
        RecyclerView.Adapter adapter = saved.getAdapter();
        // Creating and binding a holder by hand mimics RecyclerView reusing row 0's view for row
        // 1.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(saved, 0);
        adapter.bindViewHolder(holder, 0);
        FrameLayout ad = holder.itemView.findViewById(R.id.frame_ad);
        ad.addView(new View(context)); // the ad that row 0 was shown
        adapter.bindViewHolder(holder, 1);
        // Binding the odd row must empty the ad frame that the even row filled.
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void opensWithNoMediaStoreAndUnbindsOnDestroy() throws Exception {
        // Without the provider the media query returns null, so the shot list is empty while the
        // saved list still loads.
        ActivityController<? extends MainActivity> controller = launch(false);
        MainActivity activity = controller.get();
        assertEquals(0, activity.mRvShootVideo.getAdapter().getItemCount());
        assertEquals(2, activity.mRvVideoLibary.getAdapter().getItemCount());

        // The test expects destroy to null the bound views.
        controller.pause().stop().destroy();
        assertNull(activity.mRvShootVideo);
        assertNull(activity.mRvVideoLibary);
    }
}

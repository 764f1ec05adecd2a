/*
 * Tests VideoDb against a Robolectric database: inserting keeps the first row per video id and
 * searAll returns the rows, and delete removes only the shelf row whose video id matches, showing
 * a toast only when a row went. forgetInstance is public so the activity tests can reset the
 * singleton too.
 */
package com.dalteren.fd.photorepair.db;

import android.content.Context;

import com.dalteren.fd.photorepair.entity.SaveVideo;
import com.dalteren.fd.photorepair.entity.VideoShelf;
import com.dalteren.fd.photorepair.gen.DaoMaster;
import com.dalteren.fd.photorepair.gen.VideoShelfDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VideoDbTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each test has a new app and data folder, so the singleton of an earlier test is dropped. */
    public static void forgetInstance() throws Exception {
        // Reflection reaches the private static field; setting it to null keeps the next
        // getInstance from returning the old one.
        Field instance = VideoDb.class.getDeclaredField("mVideoDb");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        forgetInstance();
    }

    @Test
    public void insertKeepsOneRowPerVideoIdAndSearAllReturnsThem() {
        VideoDb db = VideoDb.getInstance(context);
        db.insert(new SaveVideo(null, "1", "/a.mp4", "a", "2024-01-02"), 0);
        db.insert(new SaveVideo(null, "2", "/b.mp4", "b", "2024-01-03"), 1);
        // Same videoId as the first insert: the test expects this row to be dropped, leaving the
        // first one's values.
        db.insert(new SaveVideo(null, "1", "/other.mp4", "other", "2024-01-04"), 2);

        List<SaveVideo> all = db.searAll();
        assertEquals(2, all.size());
        SaveVideo first = all.get(0);
        assertEquals("1", first.getVideoId());
        assertEquals("/a.mp4", first.getPath());
        assertEquals("a", first.getName());
        assertEquals("2024-01-02", first.getData());
    }

    @Test
    public void deleteRemovesTheShelfRowWithThatVideoIdAndToastsOnlyThen() {
        VideoDb db = VideoDb.getInstance(context);
        // A second helper on the same database name, VideoClipDb, seeds and counts the shelf rows
        // that VideoDb.delete works on.
        VideoShelfDao shelves = new DaoMaster(new DaoMaster.DevOpenHelper(context, "VideoClipDb", null)
                .getWritableDatabase()).newSession().getVideoShelfDao();
        shelves.insert(new VideoShelf(null, "7", "/s.mp4", "s", "1700000000"));
        shelves.insert(new VideoShelf(null, "8", "/t.mp4", "t", "1700000000"));

        // Only videoId is set for the match; 9 matches nothing, so no toast shows and both rows
        // stay.
        db.delete(new VideoShelf(null, "9", null, null, null));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, shelves.count());

        db.delete(new VideoShelf(null, "7", null, null, null));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", shelves.loadAll().get(0).getVideoId());
        assertEquals(1, shelves.count());
    }
}

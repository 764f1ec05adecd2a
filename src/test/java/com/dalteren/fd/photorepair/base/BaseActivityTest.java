/*
 * Checks that BaseActivity's startActivity(Class) starts the given activity, using MainActivity as
 * the host and reading the started intent from the application shadow.
 */
package com.dalteren.fd.photorepair.base;

import com.dalteren.fd.photorepair.activity.MainActivity;
import com.dalteren.fd.photorepair.activity.VideoPlay1Activity;
import com.dalteren.fd.photorepair.db.VideoDbTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void startActivityOpensTheGivenActivity() throws Exception {
        // MainActivity reads VideoDb on setup, so the singleton from an earlier test is dropped
        // first.
        VideoDbTest.forgetInstance();
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.startActivity(VideoPlay1Activity.class);
        assertEquals(VideoPlay1Activity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}

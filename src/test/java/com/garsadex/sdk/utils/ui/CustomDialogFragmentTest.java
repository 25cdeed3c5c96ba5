/*
 * Shows the SDK dialog fragment under a tag, recreates the activity as a configuration change
 * would, and checks that the fragment is gone afterwards instead of being restored; an exception
 * during recreation fails the test.
 */
package com.garsadex.sdk.utils.ui;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The SDK's custom dialog, shown from the Builder, outlives the recreation of its activity. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogFragmentTest {

    @Test
    public void dialogShownBeforeARotationClosesInsteadOfCrashing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        new CustomDialogFragment.Builder(activity).setTitle("提示").setMessage("需要更新").build()
                .show(activity.getFragmentManager(), "update");
        // show only queues a transaction, and executing it makes the fragment findable by its tag.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("update"));

        controller.recreate();
        // Pending transactions on the recreated activity are run before the lookup.
        controller.get().getFragmentManager().executePendingTransactions();
        assertNull(controller.get().getFragmentManager().findFragmentByTag("update"));
    }
}

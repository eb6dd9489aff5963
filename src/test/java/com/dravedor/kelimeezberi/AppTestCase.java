package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dravedor.kelimeezberi.activities.MasterActivity;
import com.dravedor.kelimeezberi.util.IabHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its manifest joins it: the real Application, the activities started by the
 * intents the app itself sends, the prebuilt databases.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private final List<String> owned = new ArrayList<String>();

    @After
    public void forgetPurchases() {
        for (String productId : owned) {
            IabHelper.setOwnedForTest(productId, false);
        }
    }

    protected static KelimeEzberi app() {
        return (KelimeEzberi) RuntimeEnvironment.getApplication();
    }

    /** Marks a product owned in the store's stand-in, as a finished purchase would. */
    protected void own(String productId) {
        owned.add(productId);
        IabHelper.setOwnedForTest(productId, true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T shown(ActivityController<T> controller) {
        View root = controller.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        idle();
        return controller.get();
    }

    protected static ActivityController<MasterActivity> startMaster() {
        ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class).setup();
        shown(controller);
        return controller;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown(controller);
        return controller;
    }

    /** From the main screen, clicks a category and, in TestsActivity, one of its tests. */
    protected static <T extends Activity> ActivityController<T> openCategoryTest(int categoryId, int testId)
            throws Exception {
        MasterActivity master = startMaster().get();
        master.findViewById(R.id.categories_list).findViewWithTag(categoryId).performClick();
        Activity tests = startNext(master).get();
        tests.findViewById(testId).performClick();
        return startNext(tests);
    }

    /** The current page, where the tests' own timeout looks for it: pages are visited in order. */
    protected static View currentPage(ViewPager pager) {
        return pager.getChildAt(pager.getCurrentItem() == 0 ? 0 : 1);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}

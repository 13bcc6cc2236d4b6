/*
 * Drives the lock-screen news fragment inside a real LockNewsActivity under Robolectric and checks
 * its list, pull header, retry prompt and statistics against the content file that
 * NativeCPUManager reads. Each test opens the activity and lets the main looper run so the page
 * NativeCPUManager posts is delivered. It then acts through touch events, fragment hide and show,
 * pause and resume, or an RxBus post. Results are read from the adapter's data, view visibility
 * and log lines under StatisticsUtil.TAG. Content is switched between the sample and a path that
 * does not exist through a system property, which setUp restores.
 */
package com.box.wifihomelib.view.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.box.wifihomelib.LockNewsActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.BaiDuNewsBean;
import com.box.wifihomelib.utils.AdSwitch;
import com.box.wifihomelib.utils.CpuDataManager;
import com.box.wifihomelib.utils.RxBus;
import com.box.wifihomelib.utils.StatisticsUtil;
import com.zenreren.adsdk.model.XzNativeCpuModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock-screen news feed as LockNewsActivity starts it, on the Baidu stand-in serving
 * stubs/cpu-news.txt (30 items of channel 1022, pages of 10).
 */
@RunWith(RobolectricTestRunner.class)
public class GSGJLockNewsFragmentTest {

    private static final String SAMPLE = "stubs/cpu-news.txt";
    /**
     * First titles of pages 1 to 3 of the sample; the title in row 0 shows which page last
     * replaced the list, and rows 10 and 20 show which pages were appended.
     */
    private static final String PAGE_1 = "City opens new riverside park";
    private static final String PAGE_2 = "Hospital opens children's wing";
    private static final String PAGE_3 = "Startups share tips at youth forum";

    /**
     * Set by open() and by tests that build the activity themselves; open() overwrites both, so a
     * test that opens twice must keep its own reference to the first fragment.
     */
    private ActivityController<LockNewsActivity> controller;
    private GSGJLockNewsFragment fragment;

    @Before
    public void setUp() {
        // A system property and static fields outlive a single test, so each test starts with the
        // sample content, the cached first page not yet replayed and the outside flag off.
        System.setProperty(NativeCPUManager.CONTENT_FILE, SAMPLE);
        CpuDataManager.cacheUsed = false;
        AdSwitch.outsideFlag = false;
    }

    private GSGJLockNewsFragment open() {
        // setup() runs create, start, resume and visible; the first page arrives through a
        // main-looper post, hence the idle before the fragment is read.
        controller = Robolectric.buildActivity(LockNewsActivity.class).setup();
        idle();
        fragment = (GSGJLockNewsFragment) controller.get().getSupportFragmentManager().findFragmentByTag(GSGJLockNewsFragment.TAG);
        return fragment;
    }

    private static void idle() {
        // Runs every task already due on the main looper; NativeCPUManager delivers pages and
        // errors with Handler.post, so no result is seen before this.
        shadowOf(getMainLooper()).idle();
    }

    private List<String> titles(GSGJLockNewsFragment f) {
        List<String> titles = new ArrayList<>();
        for (Object item : f.headlineNewsListBrvahAdapter.getData()) {
            titles.add(((BaiDuNewsBean) item).getiBasicCPUData().getTitle());
        }
        return titles;
    }

    private static int recorded(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsUtil.TAG)) {
            // The trailing space keeps an event name from matching a longer one that starts with
            // it.
            if (item.msg.startsWith(event + " ")) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sends DOWN at fromY, one MOVE per toY value 16 ms apart, then UP where the last MOVE ended,
     * all at x 100; drag(10, 40, 60, 80) is a 70 px pull, drag(10, 60, 200, 400) a 390 px one.
     */
    private void drag(float fromY, float... toY) {
        long t = SystemClock.uptimeMillis();
        fragment.recyclerview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        float y = fromY;
        for (float to : toY) {
            y = to;
            fragment.recyclerview.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        fragment.recyclerview.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 100, y, 0));
    }

    private int headerHeight() {
        // A height of 0 means the header is closed.
        return ((View) fragment.newsLoadingView.getParent()).getLayoutParams().height;
    }

    private void scrollToEnd() {
        // Aims beyond the last row so the end of the list comes into view, then idles so a page
        // appended by load-more is delivered.
        fragment.recyclerview.scrollToPosition(fragment.headlineNewsListBrvahAdapter.getItemCount() + 1);
        idle();
    }

    private void showAgain() {
        // Each commitNow applies at once, so the fragment is hidden and shown again before the
        // idle runs whatever load the showing started.
        controller.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        idle();
    }

    @Test
    public void openListsFirstPageOfChannel1022() {
        open();
        List<String> titles = titles(fragment);
        assertEquals(NativeCPUManager.PAGE_SIZE, titles.size());
        assertEquals(PAGE_1, titles.get(0));
        // The first news row, a TextView, is the third child of the RecyclerView, so two views
        // come before it.
        assertEquals(PAGE_1, ((TextView) fragment.recyclerview.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals(View.GONE, fragment.netError.getVisibility());
    }

    @Test
    public void pullToRefreshReplacesListWithNextPageAndClosesHeader() {
        open();
        // A 70 px pull is too short: the header goes back to 0 and no new page replaces the list.
        drag(10, 40, 60, 80);
        assertEquals("a short pull closes again", 0, headerHeight());
        assertEquals(PAGE_1, titles(fragment).get(0));

        drag(10, 60, 200, 400);
        // Checked before idle, while the next page still waits on the looper and the header is
        // open.
        assertTrue(headerHeight() > 0);
        idle();
        assertEquals(PAGE_2, titles(fragment).get(0));
        assertEquals(NativeCPUManager.PAGE_SIZE, titles(fragment).size());
        assertEquals(0, headerHeight());

        // an empty page or a failed one closes the header and keeps the rows
        System.setProperty(NativeCPUManager.CONTENT_FILE, "target/no-such-content.txt");
        drag(10, 60, 200, 400);
        // An empty list handed straight to onAdLoaded closes the header before the looper runs;
        // the error posted for this pull's own load is delivered by the idle that follows.
        fragment.onAdLoaded(new ArrayList<>());
        assertEquals(0, headerHeight());
        idle();
        drag(10, 60, 200, 400);
        idle();
        assertEquals(0, headerHeight());
        assertEquals(PAGE_2, titles(fragment).get(0));
    }

    @Test
    public void scrollingToTheEndAppendsNextPagesUntilContentRunsOut() {
        open();
        scrollToEnd();
        // Each load-more appends 10 rows, 10 then 20 then 30, with page 2 starting at row 10 and
        // page 3 at row 20.
        assertEquals(20, titles(fragment).size());
        assertEquals(PAGE_2, titles(fragment).get(10));
        scrollToEnd();
        assertEquals(30, titles(fragment).size());
        assertEquals(PAGE_3, titles(fragment).get(20));

        // page 4 is empty: the error keeps the rows and shows no retry prompt
        scrollToEnd();
        assertEquals(30, titles(fragment).size());
        assertEquals(1, recorded("ad_error"));
        assertEquals(View.GONE, fragment.netError.getVisibility());

        // the failed load-more is over, so a restart lists page 1 once
        fragment.lastLoadTime -= 1501;
        controller.pause().resume();
        idle();
        assertEquals(NativeCPUManager.PAGE_SIZE, titles(fragment).size());
    }

    @Test
    public void tappingRowOpensItsUrlAndRecordsClick() {
        open();
        // Child 3 is the second news row, so the started Intent carries the URL of the second
        // channel-1022 line of the sample.
        assertTrue(fragment.recyclerview.getChildAt(3).performClick());
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://news.example.com/1022/2", intent.getDataString());
        assertEquals(1, recorded("ad_click"));
    }

    @Test
    public void noContentShowsRetryPromptAndTappingItLoadsAgain() {
        // Files.readAllLines throws for a path that does not exist, so the channel is empty and
        // NativeCPUManager posts onAdError.
        System.setProperty(NativeCPUManager.CONTENT_FILE, "target/no-such-content.txt");
        open();
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals(View.VISIBLE, fragment.netError.getVisibility());
        assertEquals(1, recorded("ad_error"));

        System.setProperty(NativeCPUManager.CONTENT_FILE, SAMPLE);
        fragment.netError.performClick();
        idle();
        assertEquals(PAGE_1, titles(fragment).get(0));
        assertEquals(View.GONE, fragment.netError.getVisibility());
    }

    @Test
    public void blankAppIdShowsRetryPrompt() {
        // Only create() runs first, so the model can be swapped for one with a blank app id before
        // start and resume open the feed.
        controller = Robolectric.buildActivity(LockNewsActivity.class).create();
        CpuDataManager.cpuModel = new XzNativeCpuModel(" ");
        controller.start().resume().visible();
        idle();
        fragment = (GSGJLockNewsFragment) controller.get().getSupportFragmentManager().findFragmentByTag(GSGJLockNewsFragment.TAG);
        assertEquals(0, titles(fragment).size());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals(View.VISIBLE, fragment.netError.getVisibility());
        assertEquals(1, recorded("ad_error"));
    }

    @Test
    public void resumeAfter1500SecondsRestartsFromFirstPage() {
        open();
        scrollToEnd();
        controller.pause().resume();
        idle();
        assertEquals("a resume soon after loading keeps the list", 20, titles(fragment).size());

        fragment.lastLoadTime -= 1501;
        controller.pause().resume();
        idle();
        // The restart resets baiduCpuPage to 1 and replaces the 20 rows with the first 10.
        assertEquals(1, fragment.baiduCpuPage);
        assertEquals(NativeCPUManager.PAGE_SIZE, titles(fragment).size());
        assertEquals(PAGE_1, titles(fragment).get(0));
    }

    @Test
    public void shownAgainReplacesListWithNextPage() {
        open();
        showAgain();
        assertEquals(NativeCPUManager.PAGE_SIZE, titles(fragment).size());
        assertEquals(PAGE_2, titles(fragment).get(0));
    }

    @Test
    public void shownAgainWithEmptyListReplaysCachedFirstPageOnce() {
        open();
        // From here no page can load, so the restart after the time shift leaves the list empty.
        System.setProperty(NativeCPUManager.CONTENT_FILE, "target/no-such-content.txt");
        fragment.lastLoadTime -= 1501;
        controller.pause().resume();
        idle();
        assertEquals(0, titles(fragment).size());

        // Showing the fragment with no rows puts the first page from open() back into the list and
        // sets cacheUsed.
        showAgain();
        assertEquals(PAGE_1, titles(fragment).get(0));
        assertTrue(CpuDataManager.cacheUsed);

        // A second empty restart and show find cacheUsed already set and list nothing.
        fragment.lastLoadTime -= 1501;
        controller.pause().resume();
        idle();
        showAgain();
        assertEquals("the cache is not replayed twice", 0, titles(fragment).size());
    }

    @Test
    public void loadEventReloadsEmptyListUntilDestroyed() {
        System.setProperty(NativeCPUManager.CONTENT_FILE, "target/no-such-content.txt");
        // Both fragments open on missing content and stay empty; the first is destroyed before
        // open() replaces the controller.
        GSGJLockNewsFragment destroyed = open();
        controller.destroy();
        GSGJLockNewsFragment listening = open();

        System.setProperty(NativeCPUManager.CONTENT_FILE, SAMPLE);
        // Posted with the sample restored: only the fragment still alive reloads, while the
        // destroyed one no longer reacts to this event.
        RxBus.getInstance().post("load_baidu_data", "load");
        idle();
        assertEquals(PAGE_1, titles(listening).get(0));
        assertEquals(0, titles(destroyed).size());
    }

    @Test
    public void adShowIsRecordedOnlyWhileTheFormTypesFlagIsFalse() {
        open();
        assertEquals(1, recorded("ad_show"));

        // With the flag on and no form type set, a new show records nothing; after the form type
        // becomes "inside" a show records again even though the flag stays on.
        AdSwitch.outsideFlag = true;
        showAgain();
        assertEquals(1, recorded("ad_show"));

        fragment.setFormType("inside");
        showAgain();
        assertEquals(2, recorded("ad_show"));
    }
}

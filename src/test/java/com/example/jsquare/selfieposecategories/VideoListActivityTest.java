/*
 * Drives Video_list_Activity under Robolectric through AppStart's helpers, which launch it from
 * MainActivity, send the connectivity broadcast, wait for an adapter and read each row as "item
 * thumbnail". Around each test, the files under stubs/www are served on loopback port 80 and
 * MainActivity.adtype is set to "none". Tests read the screen's static fields, such as mAlert3,
 * offline and videos.
 */
package com.example.jsquare.selfieposecategories;

import static com.example.jsquare.selfieposecategories.AppStart.launchList;
import static com.example.jsquare.selfieposecategories.AppStart.rows;
import static com.example.jsquare.selfieposecategories.AppStart.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import stubs.StubServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    private HttpServer server;

    @Before
    public void serveSampleLists() throws Exception {
        // Ad rows are added only for "facebook", so only tests that set it themselves get ad rows.
        MainActivity.adtype = "none";
        // The port is fixed, so this server must stop after each test before the next can bind it.
        server = StubServer.start(Paths.get("stubs/www"));
    }

    @After
    public void stopServer() {
        // Tests that restart the server replace the field first, so the one running now is the one
        // stopped.
        server.stop(0);
    }

    /** With adtype not "facebook" the rows are the served list alone, with no ad rows. */
    @Test
    public void listFromServerCyclesFiveThumbnails() throws Exception {
        List<String> rows = rows(waitForList(launchList("1")));
        // Seven URLs take five thumbnails in turn: row i gets sp(i % 5 + 1), so sad6 at row 5 gets
        // sp1.
        assertEquals(7, rows.size());
        for (int i = 0; i < 7; i++) {
            assertEquals("http://status-media.example/videos/sad" + (i + 1) + ".mp4 sp" + (i % 5 + 1), rows.get(i));
        }
    }

    @Test
    public void navratriShowsTheFixedList() throws Exception {
        List<String> rows = rows(waitForList(launchList("2")));
        assertEquals(26, rows.size());
        assertEquals("http://frame-media.example/frame/images/15491539684597.mp4 al1", rows.get(0));
        assertEquals("http://frame-media.example/frame/images/38741539685689.mp4 al1", rows.get(25));
    }

    @Test
    public void failedFetchClosesSpinnerWithAnEmptyList() throws Exception {
        // Restarted on an empty temporary folder, the server answers every list request with 404.
        server.stop(0);
        Path empty = Files.createTempDirectory("lists");
        server = StubServer.start(empty);
        // rows reads the adapter, so this passes only if the failed fetch still set one with no
        // items and the last dialog shown was dismissed.
        assertTrue(rows(waitForList(launchList("3"))).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A later visit whose request gets no response shows no rows left from the visit before. */
    @Test
    public void laterVisitWithNoServerShowsNoStaleRows() throws Exception {
        MainActivity.adtype = "facebook";
        // The first visit fills the lists with ads on; after the server stops, none of its rows
        // may remain.
        waitForList(launchList("1"));
        server.stop(0);
        assertTrue(rows(waitForList(launchList("3"))).isEmpty());
    }

    /** A screen closed while its request waits is left alone when the request ends. */
    @Test
    public void closedScreenIsLeftAloneByItsRequest() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs one task at a time in order, so anything the screen queues
        // there during setup waits behind this blocked task.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        ActivityController<Video_list_Activity> screen = Robolectric.buildActivity(Video_list_Activity.class,
                new Intent().putExtra("status", "1")).setup();
        screen.destroy();
        hold.countDown();
        // Queued last, this runs only after the screen's work has ended.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Runs what that work posted back to the main thread; the adapter must still be unset.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().gridview_imagetext1.getAdapter());
    }

    @Test
    public void adRowsStandAtEveryFourthPosition() throws Exception {
        MainActivity.adtype = "facebook";
        List<String> rows = rows(waitForList(launchList("1")));
        // Seven videos with an ad at every fourth row from 0 give ten rows; thumbnails follow each
        // video's own index, so sad7 at row 9 gets sp2.
        assertEquals(10, rows.size());
        assertEquals("ad icon", rows.get(0));
        assertEquals("http://status-media.example/videos/sad3.mp4 sp3", rows.get(3));
        assertEquals("ad icon", rows.get(4));
        assertEquals("ad icon", rows.get(8));
        assertEquals("http://status-media.example/videos/sad7.mp4 sp2", rows.get(9));
        assertEquals("ads", Video_list_Activity.videos.get(8));
    }

    @Test
    public void favouritesIconOpensFavourites() throws Exception {
        Video_list_Activity list = waitForList(launchList("1"));
        list.findViewById(R.id.favourits).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Video_favourite_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Favourites", Robolectric.buildActivity(Video_favourite_Activity.class, next).setup().get().getTitle());
    }

    @Test
    public void onlineClosesAlertAndEarlyNoStays() throws Exception {
        // Pressing No before any connectivity result neither closes the alert nor leaves the
        // screen; the online result from waitForList then closes it.
        Video_list_Activity.offline = false;
        Video_list_Activity list = launchList("1");
        Video_list_Activity.mAlert3.findViewById(R.id.negative).performClick();
        assertTrue(Video_list_Activity.mAlert3.isShowing());
        assertFalse(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
        waitForList(list);
        assertFalse(Video_list_Activity.mAlert3.isShowing());
    }

    /** Offline results reach the list only while it is the current screen; then No leaves it. */
    @Test
    public void offlineThenNoOpensNewYearStatus() throws Exception {
        Video_list_Activity list = waitForList(launchList("1"));
        // Opening favourites makes another screen current, so the receiver drops this offline
        // broadcast.
        list.findViewById(R.id.favourits).performClick();
        Robolectric.buildActivity(Video_favourite_Activity.class, shadowOf(list).getNextStartedActivity()).setup();
        shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Video_list_Activity.mAlert3.isShowing());

        // onRestart makes the list current again, so the same broadcast now shows the alert.
        list.onRestart();
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Video_list_Activity.mAlert3.isShowing());
        // No while offline finishes the list and starts Categoriesboyselfie, whose title is the
        // category extra it gets.
        Video_list_Activity.mAlert3.findViewById(R.id.negative).performClick();
        assertTrue(list.isFinishing());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("New Year Status", Robolectric.buildActivity(Categoriesboyselfie.class, next).setup().get().getTitle());
    }
}

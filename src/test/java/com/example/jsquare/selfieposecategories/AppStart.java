package com.example.jsquare.selfieposecategories;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (see the README). It plays the host's part and no more: the
 * sticky connectivity broadcast a device sends, the launcher's launch of MainActivity, a tap on
 * the category given by -Dstatus and the launch of the activity that tap asks for. Then it prints
 * each row of the video list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static Video_list_Activity launchList(String status) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no view tagged with this status, findViewWithTag gives null and the click throws.
        main.getWindow().getDecorView().findViewWithTag(status).performClick();
        // The intent that openList started carries the "status" extra the list reads.
        return Robolectric.buildActivity(Video_list_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Sends the sticky connectivity broadcast, which a device delivers to a new receiver once
     * onCreate has returned, and waits for the fetched list.
     */
    static Video_list_Activity waitForList(Video_list_Activity list) throws InterruptedException {
        list.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so the broadcast is handled only once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // This waits at most 400 × 25 ms = 10 s for the off-thread fetch. On timeout it returns
        // anyway, and rows() then fails on the null adapter.
        for (int i = 0; i < 400 && list.gridview_imagetext1.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /** Each row bound through the list's adapter, as "item thumbnail"; an ad row's item is "ad". */
    static List<String> rows(Video_list_Activity list) {
        RecyclerView view = list.gridview_imagetext1;
        RecyclerView.Adapter adapter = view.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound by hand, so every row is checked, not just those that fit
            // on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The entry name of the drawable's resource, such as "sp3", stands for the thumbnail.
            int thumbnail = shadowOf(((ImageView) holder.itemView).getDrawable()).getCreatedFromResId();
            // The item comes from the static videolist1, which must line up position for position
            // with the adapter's items.
            Object item = Video_list_Activity.videolist1.get(i);
            rows.add((item instanceof String ? item : "ad") + " " + list.getResources().getResourceEntryName(thumbnail));
        }
        return rows;
    }

    @Test
    public void start() throws InterruptedException {
        for (String row : rows(waitForList(launchList(System.getProperty("status", "1"))))) {
            System.out.println(row);
        }
    }
}

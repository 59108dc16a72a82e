/*
 * Shows a list of status videos for a category chosen by the "status" intent extra, with
 * thumbnails and optional native ads mixed into the list. onCreate clears the shared lists, raises
 * the connectivity alert and starts the banners task. The task's background step fetches and
 * parses the video URLs and fills the static lists on a worker thread. Its post-execute step then
 * binds the list to the RecyclerView and may load a native ad that is spliced into the same lists.
 * The lists and the alert are static, so they are shared by every instance of this screen and
 * readable from other classes.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class Video_list_Activity extends AppCompatActivity {

private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so the static dialog3 can reach it; each onCreate replaces it, so dialog3 acts on the
     * alert of the most recently created instance.
     */
    static Alert mAlert3;
    static boolean offline = false;
    /**
     * Thumbnail cycle counter for the background parse. It is an instance field, so it keeps its
     * value between calls, and the parse resets it to 0 at the first item.
     */
    int pos = 0;
    RecyclerView gridview_imagetext1;
    TextView hedar;
    ImageView fvrt;
    KProgressHUD hud;
    /**
     * Kept so onDestroy can cancel the fetch if the screen goes away before it finishes.
     */
    AsyncTask<String, String, String> task;
    public static String statuskey;
    public static final String EXTRA_RESPONSE="1";

    /**
     * Three lists fill in step and share one index: videos holds URL strings, vidimage holds
     * thumbnail drawable ids, and videolist1 holds the adapter's items. Ads are inserted at the
     * same indices in all three, so they stay the same length.
     */
    public static ArrayList<String> videos = new ArrayList<>();
    public static ArrayList<Integer> vidimage = new ArrayList<>();
    public static ArrayList<String> vidsname = new ArrayList<>();
    public static ArrayList<String> love_videos = new ArrayList<>();
    /**
     * Typed as Object because onAdLoaded inserts the loaded Ad object between the URL strings.
     */
    public static ArrayList<Object> videolist1 = new ArrayList<>();
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_);
        // Records this screen as current; onRestart sets it again when the user comes back, for
        // example from favourites.
        MainActivity.currscreen="vidlist";
        // Clears entries left from an earlier visit, since the static lists outlive the activity.
        // vidsname and love_videos are cleared only in the background parse.
        videos.removeAll(videos);
        vidimage.removeAll(vidimage);
        videolist1.removeAll(videolist1);
        // Picks the category for the whole task: "1", "2" or "3" choose the endpoint and the
        // thumbnail set.
        statuskey=getIntent().getStringExtra("status");



        ImageView favourites = (ImageView) findViewById(R.id.favourits);
        favourites.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        Intent i = new Intent(Video_list_Activity.this, Video_favourite_Activity.class);
        startActivity(i);
            }
        });


        gridview_imagetext1 = (RecyclerView) findViewById(R.id.gridview_imagetext1);
    // Listens for connectivity broadcasts for as long as the activity lives; onDestroy unregisters
    // it.
    mNetworkReceiver = new NetworkChangeReceiver();
    registerNetworkBroadcastForNougat();
    // The alert is shown at once on creation. Its No action depends on offline, which dialog3 sets.
    mAlert3 = new Alert(this);
    mAlert3.setCancelable(false);
    mAlert3.setNegativeButton("No", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Before dialog3(false) has run, offline is false and No does nothing here; the alert
            // stays up because it is not cancelable.
            if(offline) {
                Intent i = new Intent(Video_list_Activity.this, Categoriesboyselfie.class);
                i.putExtra("category","New Year Status");
                startActivity(i);
                finish();
            }
        }
    });
    mAlert3.show();
    // Runs the fetch on a worker thread. The HUD in onPreExecute covers the screen until
    // onPostExecute builds the list.
    task = new banners().execute();
}

@Override
public void onRestart() {
      // Runs before super.onRestart so the marker is already set while the rest of the restart
      // proceeds.
      MainActivity.currscreen="vidlist";
    super.onRestart();
}
    private void registerNetworkBroadcastForNougat() {
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    protected void unregisterNetworkChanges() {
        try {
            // Wrapped because unregisterReceiver throws IllegalArgumentException for a receiver
            // that is not registered; the exception is logged and ignored.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from outside with the connectivity result. True hides the alert and clears offline;
     * false shows it and sets offline, so only then does the No button leave this screen.
     */
    public static void dialog3(boolean value) {
        if (value) {
            offline = false;
            mAlert3.dismiss();
        } else {
            offline = true;
            mAlert3.show();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
        // Cancelling with true may interrupt the worker thread. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so the list and ad setup are skipped.
        task.cancel(true);
    }

    private class banners extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Blocks input while the request runs: the HUD is not cancellable and is dismissed
            // only in onPostExecute.
            hud = KProgressHUD.create(Video_list_Activity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();

        }
    @Override
        public String doInBackground(String... strings){
        DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPostRequest = null;
        // Key "1" posts to the sad video endpoint, "2" to the navratri JSON file and "3" to the
        // anniversary endpoint.
        if (statuskey.equals("1")) {
            httpPostRequest = new HttpPost("http://status-media.example/ZZ_Inmportant/directory/Files/00/00/00/00/00/00/00/Sad_Video/Sad_Video.php");
        }
        else if (statuskey.equals("2")) {
            httpPostRequest = new HttpPost("http://festival-feed.example/video4you/navratri/navratri.json");

        }
        else if (statuskey.equals("3")) {
            httpPostRequest = new HttpPost("http://status-media.example/ZZ_Inmportant/directory/Files/00/00/00/00/00/00/00/Aniversary_Video/Anniversary.php");
        }
        HttpResponse response = null;
        try {
            // A network failure is only logged. response then stays null, the parsing block is
            // skipped, and the lists stay as onCreate emptied them.
            response = httpClient.execute(httpPostRequest);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (response != null) {
            HttpEntity httpEntity = response.getEntity();
            try {
                String webstring = EntityUtils.toString(httpEntity);
                webstring = webstring.trim();
                // videos, vidimage and videolist1 were emptied in onCreate, so a failed request
                // leaves an empty list; vidimage is cleared only there.
                videos.removeAll(videos);
                vidsname.removeAll(vidsname);
                love_videos.removeAll(love_videos);
                videolist1.removeAll(videolist1);
                // Parsing comes before the branch, so for key "2" the body must still be a JSON
                // array. If it is not, a JSONException skips the fixed list as well.
                JSONArray responseArray = new JSONArray(webstring);
                // For key "2" the parsed body is otherwise ignored. The same 26 fixed video URLs
                // go into both videos and videolist1, so the two lists stay aligned.
                if(statuskey.equals("2")){
                    videos.add("http://frame-media.example/frame/images/15491539684597.mp4");
                    videos.add("http://frame-media.example/frame/images/50101539684597.mp4");
                    videos.add("http://frame-media.example/frame/images/45441539684597.mp4");
                    videos.add("http://frame-media.example/frame/images/56011539684597.mp4");
                    videos.add("http://frame-media.example/frame/images/57421539684597.mp4");
                    videos.add("http://frame-media.example/frame/images/55961539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/29731539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/43161539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/96371539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/67061539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/12041539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/22431539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/44931539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/49041539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/97361539684730.mp4");
                    videos.add("http://frame-media.example/frame/images/60491539685167.mp4");
                    videos.add("http://frame-media.example/frame/images/95231539685167.mp4");
                    videos.add("http://frame-media.example/frame/images/75951539685167.mp4");
                    videos.add("http://frame-media.example/frame/images/87781539685167.mp4");
                    videos.add("http://frame-media.example/frame/images/91841539685167.mp4");
                    videos.add("http://frame-media.example/frame/images/12861539685444.mp4");
                    videos.add("http://frame-media.example/frame/images/97221539685444.mp4");
                    videos.add("http://frame-media.example/frame/images/78891539685444.mp4");
                    videos.add("http://frame-media.example/frame/images/79911539685490.mp4");
                    videos.add("http://frame-media.example/frame/images/28461539685490.mp4");
                    videos.add("http://frame-media.example/frame/images/38741539685689.mp4");
                    videolist1.add("http://frame-media.example/frame/images/15491539684597.mp4");
                    videolist1.add("http://frame-media.example/frame/images/50101539684597.mp4");
                    videolist1.add("http://frame-media.example/frame/images/45441539684597.mp4");
                    videolist1.add("http://frame-media.example/frame/images/56011539684597.mp4");
                    videolist1.add("http://frame-media.example/frame/images/57421539684597.mp4");
                    videolist1.add("http://frame-media.example/frame/images/55961539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/29731539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/43161539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/96371539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/67061539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/12041539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/22431539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/44931539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/49041539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/97361539684730.mp4");
                    videolist1.add("http://frame-media.example/frame/images/60491539685167.mp4");
                    videolist1.add("http://frame-media.example/frame/images/95231539685167.mp4");
                    videolist1.add("http://frame-media.example/frame/images/75951539685167.mp4");
                    videolist1.add("http://frame-media.example/frame/images/87781539685167.mp4");
                    videolist1.add("http://frame-media.example/frame/images/91841539685167.mp4");
                    videolist1.add("http://frame-media.example/frame/images/12861539685444.mp4");
                    videolist1.add("http://frame-media.example/frame/images/97221539685444.mp4");
                    videolist1.add("http://frame-media.example/frame/images/78891539685444.mp4");
                    videolist1.add("http://frame-media.example/frame/images/79911539685490.mp4");
                    videolist1.add("http://frame-media.example/frame/images/28461539685490.mp4");
                    videolist1.add("http://frame-media.example/frame/images/38741539685689.mp4");
                }else {


                    // Other keys expect an array whose first element is itself an array of URL
                    // strings, for example [["u1","u2"]]. Each string is added to both lists in
                    // the same order.
                    JSONArray jsonArray = responseArray.getJSONArray(0);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String videoUrl = jsonArray.getString(i);

                        videolist1.add(videoUrl);
                        videos.add(videoUrl);

                    }
                }
                // cycle through five thumbnail drawables per category
                for (int i = 0; i < videolist1.size(); i++) {
                    if (statuskey.equals("1")) {
                        // Restarts the cycle at the first item, because pos is a field that may
                        // hold a value from an earlier run.
                        if (i == 0) {
                            pos = 0;
                        }

                        if (pos == 0) {
                            vidimage.add(R.drawable.sp1);
                        }
                        if (pos == 1) {
                            vidimage.add(R.drawable.sp2);
                        }
                        if (pos == 2) {
                            vidimage.add(R.drawable.sp3);
                        }
                        if (pos == 3) {
                            vidimage.add(R.drawable.sp4);
                        }
                        if (pos == 4) {
                            vidimage.add(R.drawable.sp5);
                            pos = -1;
                        }
                        pos++;
                    }
                    else if (statuskey.equals("3")) {
                        if (i == 0) {
                            pos = 0;
                        }

                        if (pos == 0) {
                            vidimage.add(R.drawable.s1);
                        }
                        if (pos == 1) {
                            vidimage.add(R.drawable.s2);
                        }
                         if (pos == 2) {
                            vidimage.add(R.drawable.s3);
                        }
                         if (pos == 3) {
                            vidimage.add(R.drawable.s4);
                        }
                         if (pos == 4) {
                            vidimage.add(R.drawable.s5);
                            pos = -1;
                        }
                        pos++;
                    }
                    else if (statuskey.equals("2")) {
                        if (i == 0) {
                            pos = 0;
                        }
                        if (pos == 0) {
                            vidimage.add(R.drawable.al1);
                        }
                        if (pos == 1) {
                            vidimage.add(R.drawable.al2);
                        }
                        if (pos == 2) {
                            vidimage.add(R.drawable.al3);
                        }
                        if (pos == 3) {
                            vidimage.add(R.drawable.al4);
                        }
                        if (pos == 4) {

                            vidimage.add(R.drawable.al5);
                            pos = -1;
                        }
                        pos++;
                    }
                }
            }   catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // A body that is not the expected JSON shape ends parsing here. Entries added
                // before the exception stay in the lists.
                e.printStackTrace();
            }

        }
        // Runs after the parse attempt whatever its outcome, releasing the client's connections.
        // The null result is not used by onPostExecute.
        httpClient.getConnectionManager().shutdown();
        return null;
    }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground, so the lists are complete before the
            // adapter reads them.
            hud.dismiss();
            LinearLayoutManager verticalLayout = new LinearLayoutManager(Video_list_Activity.this);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Video_list_Activity.this, verticalLayout.getOrientation());
            gridview_imagetext1.addItemDecoration(dividerItemDecoration);
            // The adapter is given the shared videolist1 itself, so the ad insertions below show
            // up after notifyDataSetChanged.
            final RecipeListAdapter1 recipeListAdapters = new RecipeListAdapter1(Video_list_Activity.this, videolist1);
            gridview_imagetext1.setAdapter(recipeListAdapters);
            gridview_imagetext1.setLayoutManager(verticalLayout);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            // Uses the placement id from MainActivity.fnative. The ad is requested only when
            // MainActivity.adtype is "facebook"; otherwise the list shows without ads.
            NativeAd nativeAd1 = new NativeAd(Video_list_Activity.this, MainActivity.fnative);
            nativeAd1.setAdListener(new NativeAdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // insert the ad as a list item at every fourth position
                    for(int i=0;i<videolist1.size();i++){

                        if(i%4==0){

                            // Inserting at i in all three lists keeps them index-aligned. The same
                            // Ad object fills every ad slot.
                            videos.add(i,"ads");
                            vidimage.add(i,R.drawable.icon);
                            videolist1.add(i,ad);

                        }
                    }
                    // Tells the adapter the whole list changed, since items were inserted at
                    // several positions.
                    recipeListAdapters.notifyDataSetChanged();
                }
            });
            if(MainActivity.adtype.equals("facebook")){
                nativeAd1.loadAd();
            }
        }
    }
}

/*
 * Shows up to ten link cards whose URLs come from the server, opens a tapped card's link in an
 * outside app, and after a server-supplied wait reports the finished task back to the server.
 * onCreate starts two independent requests: getVideoTaskData fills link1 to link10 from the
 * returned link list, and getTaskData loads the task settings or blocks the screen with a dialog.
 * Cards 1 to 9 start countdownForvisittask, which ends in updateTaskData, while card 10 starts
 * countdownForvisittaskclick, which ends in updateClickData. Per-card done flags A1 to A10 live in
 * the "userData" preferences; onResume reads them to hide used cards, and getTaskData clears them
 * when the server reports a break or a count of ten or more.
 */
package com.zentetec.viewtaka.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.adapter.VideoTaskListAdapter;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.helper.RecyclerViewClickListener;
import com.zentetec.viewtaka.helper.RecyclerViewTouchListener;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.VideoLinkData;
import com.zentetec.viewtaka.models.VideoLinkResponse;
import com.zentetec.viewtaka.utils.Notice;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleActivity  extends AppCompatActivity {

    RecyclerView recyclerview;
    private LinearLayoutManager linearLayoutManager;
    private VideoTaskListAdapter videoTaskListAdapter;
    /**
     * Starts as an empty list in onCreate and is replaced wholesale by the server list in
     * getVideoTaskData; indexes 0 to 9 feed link1 to link10, and the list click handler reads and
     * removes entries by position.
     */
    List<VideoLinkData> videoTaskDataList;
    ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * token is read once from preferences and may be null if the key is absent; every request
     * sends it after the "bearer " prefix.
     */
    String token,link;
    /**
     * A null link means that card has no target; each card's click handler returns early on null,
     * so taps before the link list arrives do nothing.
     */
    private  String link1,link2,link3,link4,link5,link6,link7,link8,link9,link10;
    /**
     * watchcount is the task position reported by the server, first set by getTaskData and then
     * refreshed by updateTaskData; watchLimit is only ever sent back as the position in
     * countdownForvisittask.
     */
    int watchcount,watchLimit;
    /**
     * 1 means a VPN is required; the default 0 makes onResume skip its VPN check until getTaskData
     * has stored the server's value.
     */
    int VpnONOFF = 0;
    LinearLayout rlMain;
    float dollarcount;
    ScrollView scrollView;
    CardView cv_task1,cv_task2,cv_task3,cv_task4,cv_task5,cv_task6,cv_task7,cv_task8,cv_task9,cv_task10;
    TextView tv_notice;
    /**
     * isRunning is true from a timer's first tick until its onFinish, and onBackPressed uses it to
     * decide whether countDownTimer must be cancelled; isTaskFininsh turns true after a click
     * report and makes the list click handler refuse further tasks.
     */
    boolean isFromWebView  = false;
    boolean isRunning  = false;
    boolean isTaskFininsh  = false;

    private RewardedAd rewardedAd;
    /**
     * All three times are in seconds; the countdown methods multiply by 1000 to get milliseconds,
     * so a value of 30 becomes a 30000 ms timer.
     */
    long click_time,impression_time,break_time;
    String notice,vpnNotice;
    CountDownTimer countDownTimer;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * In-memory copies of the preference keys "A1" to "A10", refreshed in onResume; true means
     * that card was already used and must stay hidden.
     */
    private boolean A1,A2,A3,A4,A5,A6,A7,A8,A9,A10;
    private String taskdollar;
    /**
     * link_id and positionat record the list entry picked in the list click handler; positionat is
     * the index later removed from videoTaskDataList.
     */
    int link_id,positionat,pointcount;
    /**
     * Stays null until the interstitial load in onCreate succeeds; showAplovinads passes whatever
     * value it holds at that moment.
     */
    private AppLovinAd loadedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);


        // Making the toolbar the action bar is what lets the Up arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enable the Up button
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

        }
        // Preloads one interstitial so it is ready when the user leaves; a failure leaves loadedAd
        // null and the error code is ignored.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
            }
        });

        //load admob ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load result lands asynchronously: rewardedAd holds the ad on success and is reset to
        // null on failure.
        RewardedAd.load(this, "YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("TAG", "Ad was loaded.");
                    }
                });

        // The dialog cannot be cancelled by the user and is dismissed from the callbacks of both
        // requests, so whichever request answers first removes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        // The same "userData" file holds the token and the A1 to A10 flags; editor is kept as a
        // field so the click handlers and the getTaskData and updateClickData callbacks can all
        // write flags through it.
        sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        token = sharedPreferences.getString("token",null);

        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        rlMain = findViewById(R.id.rlMain);
        scrollView = findViewById(R.id.scrollView);
        cv_task1 = findViewById(R.id.cv_task1);
        cv_task2 = findViewById(R.id.cv_task2);
        cv_task3 = findViewById(R.id.cv_task3);
        cv_task4 = findViewById(R.id.cv_task4);
        cv_task5 = findViewById(R.id.cv_task5);
        cv_task6 = findViewById(R.id.cv_task6);
        cv_task7 = findViewById(R.id.cv_task7);
        cv_task8 = findViewById(R.id.cv_task8);
        cv_task9 = findViewById(R.id.cv_task9);
        cv_task10 = findViewById(R.id.cv_task10);
        tv_notice = findViewById(R.id.tv_notice);
        // Placeholder so the field is non-null before getVideoTaskData replaces it.
        videoTaskDataList = new ArrayList<>();
        // Both requests run in parallel with no ordering between them, so link fields and task
        // settings such as impression_time may arrive in either order.
        getVideoTaskData(token);
        getTaskData(token);

        // On tap the card opens link1 in any app that handles ACTION_VIEW, starts the impression
        // countdown, hides itself and persists "A1" so onResume keeps it hidden after the activity
        // returns or is recreated.
        cv_task1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link1 == null) return;
                Uri uri = Uri.parse( link1);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task1.setVisibility(View.GONE);
                editor.putBoolean("A1", true);
                editor.apply();
            }
        });

        // Cards 2 to 9 repeat card 1's steps with their own link field and preference key; when
        // adding or moving a card keep the card, link and key numbers aligned.
        cv_task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link2 == null) return;
                Uri uri = Uri.parse( link2);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task2.setVisibility(View.GONE);
                editor.putBoolean("A2", true);
                editor.apply();
            }
        });
        cv_task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link3 == null) return;
                Uri uri = Uri.parse( link3);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task3.setVisibility(View.GONE);
                editor.putBoolean("A3", true);
                editor.apply();
            }
        });
        cv_task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link4 == null) return;
                Uri uri = Uri.parse( link4);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task4.setVisibility(View.GONE);
                editor.putBoolean("A4", true);
                editor.apply();
            }
        });
        cv_task5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link5 == null) return;
                Uri uri = Uri.parse( link5);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task5.setVisibility(View.GONE);
                editor.putBoolean("A5", true);
                editor.apply();
            }
        });
        cv_task6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link6 == null) return;
                Uri uri = Uri.parse( link6);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task6.setVisibility(View.GONE);
                editor.putBoolean("A6", true);
                editor.apply();
            }
        });
        cv_task7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link7 == null) return;
                Uri uri = Uri.parse( link7);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task7.setVisibility(View.GONE);
                editor.putBoolean("A7", true);
                editor.apply();
            }
        });
        cv_task8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link8 == null) return;
                Uri uri = Uri.parse( link8);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task8.setVisibility(View.GONE);
                editor.putBoolean("A8", true);
                editor.apply();
            }
        });
        cv_task9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link9 == null) return;
                Uri uri = Uri.parse( link9);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task9.setVisibility(View.GONE);
                editor.putBoolean("A9", true);
                editor.apply();
            }
        });

        // Card 10 differs from the others: it runs the click countdown based on click_time, and it
        // does not write "A10" here; that flag is set only when updateClickData gets a success
        // body from the server.
        cv_task10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link10 == null) return;
                Uri uri = Uri.parse(link10);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                countdownForvisittaskclick();
                cv_task10.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Loads the task settings for type 7, the same type code sent as "7" in both report requests;
     * the response either starts the break flow or stores settings and then runs the task-off and
     * VPN checks.
     */
    private void getTaskData(String token) {

        Call<TaskResponse> call = apiInterface.getTaskData("bearer " + token,7);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();

                    // During a break a non-cancelable dialog is shown whose only exit is OK back
                    // to MainActivity, and all ten done flags are cleared so every card is visible
                    // again after the break.
                    if (taskResponse.getData().isBreakTime()){

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ArticleActivity.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);


                        //then we will inflate the custom alert dialog xml that we created
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);

                        Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);

                        dialogBuilder.setView(dialogView);



                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // Called after show, which still takes effect; back presses and outside
                        // taps cannot close the dialog, only the OK button can.
                        alertDialog.setCancelable(false);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();

                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }
                        });

                        // Clearing the flags in preferences does not change the A fields or the
                        // current card visibility; the cards reappear on the next onResume.
                        editor.putBoolean("A1", false);
                        editor.putBoolean("A2", false);
                        editor.putBoolean("A3", false);
                        editor.putBoolean("A4", false);
                        editor.putBoolean("A5", false);
                        editor.putBoolean("A6", false);
                        editor.putBoolean("A7", false);
                        editor.putBoolean("A8", false);
                        editor.putBoolean("A9", false);
                        editor.putBoolean("A10", false);
                        editor.apply();

                    }else {

                        // These values drive later steps: impression_time and click_time set the
                        // timer lengths, taskdollar is the reported point value, and watchLimit is
                        // the position sent by updateTaskData.
                        watchcount = taskResponse.getData().getTaskCurrentPosition();
                        watchLimit = taskResponse.getData().getTaskLimit();
                        taskdollar = taskResponse.getData().getTaskPoint();
                        impression_time = taskResponse.getData().getTaskImpressiontime();
                        // click_time arrives as a string and is parsed here; a non-numeric value
                        // makes Long.parseLong throw NumberFormatException inside this callback.
                        click_time = Long.parseLong(taskResponse.getData().getTaskClicktime());
                        break_time = taskResponse.getData().getTaskBreaktime();
                        notice = taskResponse.getData().getTaskNotice();
                        vpnNotice = taskResponse.getData().getTaskVpnNotice();
                        tv_notice.setText(taskResponse.getData().getTaskNotice());
                        VpnONOFF = taskResponse.getData().getTaskVpnOn();

                        // A server position of ten or more starts a new round: for example a
                        // watchcount of 10 clears all flags, so all ten cards show at the next
                        // onResume.
                        if (watchcount>=10){
                            editor.putBoolean("A1", false);
                            editor.putBoolean("A2", false);
                            editor.putBoolean("A3", false);
                            editor.putBoolean("A4", false);
                            editor.putBoolean("A5", false);
                            editor.putBoolean("A6", false);
                            editor.putBoolean("A7", false);
                            editor.putBoolean("A8", false);
                            editor.putBoolean("A9", false);
                            editor.putBoolean("A10", false);
                            editor.apply();
                        }

                        // getTaskOn is compared with equals(0), so it is an object value rather
                        // than a primitive int; this check and the VPN check below are independent
                        // and can both show a dialog.
                        if (taskResponse.getData().getTaskOn().equals(0)) {


                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ArticleActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);


                            //then we will inflate the custom alert dialog xml that we created
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                            Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);

                            dialogBuilder.setView(dialogView);


                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();

                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                }
                            });


                        }


                        // When the server requires a VPN and no "tun0" interface is up, a dialog
                        // shows the server's VPN notice and its OK button leaves for MainActivity.
                        if (taskResponse.getData().getTaskVpnOn().equals(1) && checkvpn() == false ) {

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ArticleActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);


                            //then we will inflate the custom alert dialog xml that we created
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);
                            TextView wincointext1 = (TextView) dialogView.findViewById(R.id.wincointext1);
                            wincointext1.setText(vpnNotice);
                            Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);

                            dialogBuilder.setView(dialogView);



                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();

                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                }
                            });

                        }

                    }

                } else {
                    // On an HTTP error the task fields keep their defaults; for example
                    // impression_time stays 0, which gives a countdown that finishes almost at
                    // once.
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            // Network failure only removes the progress dialog, with no message, and leaves the
            // same defaults in place.
            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the article link list and spreads its first ten links across link1 to link10; entries
     * beyond the tenth get no card.
     */
    private void getVideoTaskData(String token) {

        Call<VideoLinkResponse> call = apiInterface.getArticleLinks("bearer " + token);
        call.enqueue(new Callback<VideoLinkResponse>() {
            @Override
            public void onResponse(Call<VideoLinkResponse> call, Response<VideoLinkResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    VideoLinkResponse videoTaskResponse = response.body();
                    videoTaskDataList = videoTaskResponse.getData();
                    // Each later link is guarded by size; for example a list of 3 sets link1 to
                    // link3 and leaves link4 to link10 null, so cards 4 to 10 ignore taps.
                    if (videoTaskDataList.size() > 0) {
                        link1 = videoTaskDataList.get(0).getLink();
                        link2 = videoTaskDataList.size() > 1 ? videoTaskDataList.get(1).getLink() : null;
                        link3 = videoTaskDataList.size() > 2 ? videoTaskDataList.get(2).getLink() : null;
                        link4 = videoTaskDataList.size() > 3 ? videoTaskDataList.get(3).getLink() : null;
                        link5 = videoTaskDataList.size() > 4 ? videoTaskDataList.get(4).getLink() : null;
                        link6 = videoTaskDataList.size() > 5 ? videoTaskDataList.get(5).getLink() : null;
                        link7 = videoTaskDataList.size() > 6 ? videoTaskDataList.get(6).getLink() : null;
                        link8 = videoTaskDataList.size() > 7 ? videoTaskDataList.get(7).getLink() : null;
                        link9 = videoTaskDataList.size() > 8 ? videoTaskDataList.get(8).getLink() : null;
                        link10 = videoTaskDataList.size() > 9 ? videoTaskDataList.get(9).getLink() : null;
                    } else {
                        // An empty list leaves every link null, so no card can open anything.
                        Common.showToastMessage("No data found", MDToast.TYPE_SUCCESS, getApplicationContext());
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<VideoLinkResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Wires item taps on recyclerview: a tap attaches a click listener to that item's cv_task
     * card, and the card's click then chooses among finished, visit, click and no-task outcomes
     * from isTaskFininsh and watchcount.
     */
    private void setUpRecyclerview() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videoTaskListAdapter = new VideoTaskListAdapter(this, 7);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerview, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                CardView cardView = view.findViewById(R.id.cv_task);
                cardView.setOnClickListener(view1 -> {

                    // position is the one captured when the touch listener fired, and it indexes
                    // videoTaskDataList as it stood at that time.
                    VideoLinkData videoLinkData = videoTaskDataList.get(position);
                    link_id = videoLinkData.getId();
                    link = videoLinkData.getLink();
                    taskdollar = videoLinkData.getDollar();
                    positionat = position;

                    // isTaskFininsh is set by updateClickData, so once a click report has
                    // returned, every later tap only shows the limit toast.
                    if (isTaskFininsh) {


                        MDToast.makeText(getApplicationContext(), "আপনার কাজের লিমিট শেষ, বিরতি শেষে নতুন কাজের জন্য অপেক্ষা করুন", MDToast.LENGTH_SHORT).show();

                    }else {

                    // A watchcount of 0 or below means no tasks remain and only shows a toast.
                    if (watchcount > 0) {

                        // Any count above 1 opens the link in WebViewActivity as a visit, passing
                        // the impression time, type "7" and the point value as extras.
                        if (watchcount > 1) {
                            //here open visit task link webview
                            if (!link.equals("")) {
                                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                intent.putExtra("visitORcLick", "visit");
                                intent.putExtra("url", link);
                                intent.putExtra("impression_time", impression_time);
                                intent.putExtra("task_type", "7");
                                intent.putExtra("taskdollar", taskdollar);
                                startActivity(intent);
                                // just remove task list
                                videoTaskDataList.remove(positionat);
                                videoTaskListAdapter.setData(videoTaskDataList);
                            } else {
                                Common.showToastMessage("এই লিংক যে কোনো কাজ নেই, অন্যটি চেষ্টা করুন", MDToast.TYPE_ERROR, getApplicationContext());
                            }

                        }
                        // This check is separate from the one above, not an else branch, but the
                        // two conditions cannot both hold; a count of exactly 1 opens the link as
                        // a click and, unlike a visit, keeps the entry in the list.
                        if (watchcount == 1) {
                            //now open click task link webview
                            if (!link.equals("")) {
                                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                intent.putExtra("visitORcLick", "click");
                                intent.putExtra("url", link);
                                intent.putExtra("impression_time", impression_time);
                                intent.putExtra("task_type", "7");
                                intent.putExtra("taskdollar", taskdollar);
                                startActivity(intent);
                            } else {
                                Common.showToastMessage("এই লিংক যে কোনো কাজ নেই, অন্যটি চেষ্টা করুন", MDToast.TYPE_ERROR, getApplicationContext());
                            }

                        }

                    } else {

                        MDToast.makeText(getApplicationContext(), "এখন আর কাজ নেই, নতুন কাজের জন্য অপেক্ষা করুন", MDToast.LENGTH_SHORT).show();

                    }
                }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }


    /**
     * Sends a finished visit task and, on success, adopts the position returned by the server as
     * the new watchcount, which the list click handler then uses.
     */
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {
        Call<UpdateTaskResponse> call = apiInterface.updateTaskData("bearer " + token, updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    UpdateTaskResponse updateTaskResponse = response.body();
                    watchcount = updateTaskResponse.getData().getPosition();

                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            // A failed request leaves watchcount unchanged and shows a generic failure toast.
            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Sends a finished click task; the response decides whether card 10 stays hidden across later
     * onResume calls.
     */
    private void updateClickData(String token, ClickRequest clickRequest) {
        Call<ClickResponse> call = apiInterface.updateClickData("bearer " + token, clickRequest);
        call.enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    // "A10" is written only when the body's success flag is true.
                    if (response.body().isSuccess()){
                       editor.putBoolean("A10", true);
                       editor.apply();
                    }

                    // Set for any successful HTTP response, even when the body reports no success,
                    // so the list stops offering tasks either way.
                    isTaskFininsh = true;

                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClickResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Runs for impression_time seconds with a tick every 3 seconds; for example 10 seconds gives
     * toasts near 10, 7, 4 and 1 seconds left, then onFinish reports the visit.
     */
    void countdownForvisittask() {
        countDownTimer = new CountDownTimer(1000 * impression_time, 3000) {


            public void onTick(long millisUntilFinished) {
                String secondsLeft = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(ArticleActivity.this, secondsLeft + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();

                // Set on each tick rather than before start, so isRunning becomes true only once
                // the first tick has run.
                isRunning = true;
                isFromWebView = true;

            }

            public void onFinish() {

                isRunning = false;

                // The request carries type "7", taskdollar as the point value and watchLimit as
                // the position.
                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("7");
                updateTaskRequest.setPoint(String.valueOf(taskdollar));
                updateTaskRequest.setPosition(String.valueOf(watchLimit));
                updateTaskData(token, updateTaskRequest);
                // The notification and toast appear as soon as the request is queued, before the
                // server has answered.
                Notice.showSimpleNotificaion(getApplicationContext(),taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();

            }
        }.start();
    }

    /**
     * Same timing pattern as countdownForvisittask but with click_time; for example a click_time
     * of 20 gives a 20000 ms timer.
     */
    void countdownForvisittaskclick() {
        countDownTimer = new CountDownTimer(1000 * click_time, 3000) {


            public void onTick(long millisUntilFinished) {
                String secondsLeft = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(ArticleActivity.this, secondsLeft + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();

                isRunning = true;
                isFromWebView = true;

            }

            public void onFinish() {

                isRunning = false;

                // Only the task type is set on the click request; no point value or position is
                // sent.
                ClickRequest request = new ClickRequest();
                request.setTask_type("7");
                updateClickData(token, request);
                Notice.showSimpleNotificaion(getApplicationContext(),taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();

            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Routes the toolbar Up arrow through onBackPressed so it also cancels the timer and shows
        // the interstitial.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The check keeps cancel from running before any timer exists; cancelling means onFinish
        // never runs, so no report is sent for a card left before its countdown ends.
        if (isRunning) {
            countDownTimer.cancel();
        }
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
        // Runs after finish has been requested, using whatever ad loadedAd holds at that moment.
        showAplovinads();
    }

    @Override
    public void onResume() {

        // This local shadows the sharedPreferences field but reads the same "userData" file.
        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        A1 =  sharedPreferences.getBoolean("A1",false);
        A2 =  sharedPreferences.getBoolean("A2",false);
        A3 =  sharedPreferences.getBoolean("A3",false);
        A4 =  sharedPreferences.getBoolean("A4",false);
        A5 =  sharedPreferences.getBoolean("A5",false);
        A6 =  sharedPreferences.getBoolean("A6",false);
        A7 =  sharedPreferences.getBoolean("A7",false);
        A8 =  sharedPreferences.getBoolean("A8",false);
        A9 =  sharedPreferences.getBoolean("A9",false);
        A10 =  sharedPreferences.getBoolean("A10",false);

        // Cards are only ever hidden here, never shown again; a cleared flag takes effect when the
        // activity is next created with fresh views.
        if (A1){
            cv_task1.setVisibility(View.GONE);
        }

        if (A2){
            cv_task2.setVisibility(View.GONE);
        }
        if (A3){
            cv_task3.setVisibility(View.GONE);
        }
        if (A4){
            cv_task4.setVisibility(View.GONE);
        }
        if (A5){
            cv_task5.setVisibility(View.GONE);
        }
        if (A6){
            cv_task6.setVisibility(View.GONE);
        }
        if (A7){
            cv_task7.setVisibility(View.GONE);
        }
        if (A8){
            cv_task8.setVisibility(View.GONE);
        }
        if (A9){
            cv_task9.setVisibility(View.GONE);
        }
        if (A10){
            cv_task10.setVisibility(View.GONE);
        }



        // Repeats the VPN rule each time the activity returns to the foreground; VpnONOFF is still
        // 0 on the first resume after onCreate, when getTaskData performs the check instead, and
        // this dialog does not set the server's VPN notice text.
        if (VpnONOFF == 1 && checkvpn() == false) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);


            //then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);

            Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);

            dialogBuilder.setView(dialogView);


            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.setCancelable(false);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            });

        }
        // The superclass call comes last, after all flag and dialog work.
        super.onResume();
    }

    /**
     * Collects the names of all network interfaces that are up and reports true only if one is
     * named exactly "tun0"; for example wlan0 plus tun0 gives true, while tun1 alone gives false.
     */
    public boolean checkvpn() {
        List<String> networkList = new ArrayList<String>();
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }

        } catch (Exception ex) {
        }
        // Any exception while listing interfaces is swallowed, so the result covers only the names
        // gathered before it and usually comes out false.
        return networkList.contains("tun0");
    }

    /**
     * Shows the preloaded interstitial in a new dialog; both listeners are attached after
     * showAndRender and have empty bodies, so display, hide and load events cause no further
     * action.
     */
    public void showAplovinads(){

        // Optional: Instantiate an interstitial ad dialog
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );

        // Show the interstitial ad!
        interstitialAd.showAndRender( loadedAd );

        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(final AppLovinAd ad) {}

            @Override
            public void adHidden(final AppLovinAd ad){
            }
        });

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
            }
        });

    }

}

/*
 * Runs a screen of up to ten "visit a link" tasks, each shown as a card that opens a
 * server-supplied URL in the browser and starts a countdown. When the countdown ends, the screen
 * reports the task to the server and shows a notification with the task's point value. On
 * creation, one request fetches the link list into link1..link10 and a parallel request fetches
 * the task configuration: timings, point value, notice text, task on/off, break time and VPN
 * rules. Per-card completion flags F1..F10 live in the "userData" preferences and are read in
 * onResume to hide finished cards. The configuration response can clear those flags or send the
 * user back to MainActivity through a non-cancelable dialog. Interstitial and rewarded ads are
 * preloaded in onCreate, and the rewarded ad is shown when the user leaves.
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
import androidx.appcompat.widget.Toolbar;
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.adapter.VideoTaskListAdapter;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.VideoLinkData;
import com.zentetec.viewtaka.models.VideoLinkResponse;
import com.zentetec.viewtaka.utils.Notice;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowActivity extends AppCompatActivity {
    RecyclerView recyclerview;
    private VideoTaskListAdapter videoTaskListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced wholesale by the server's list in getVideoTaskData; only its first ten entries are
     * used, copied into link1..link10.
     */
    List<VideoLinkData> videoTaskDataList;
    ApiInterface apiInterface;
    // Per-task "already done" flags, persisted in the "userData" preferences as F1..F10
    private boolean F1,F2,F3,F4,F5,F6,F7,F8,F9,F10;
    CardView cv_task1,cv_task2,cv_task3,cv_task4,cv_task5,cv_task6,cv_task7,cv_task8,cv_task9,cv_task10;
    LinearLayout rlMain;
    ScrollView scrollView;
    /**
     * Read once in onCreate and sent with every request as "bearer " + token; if no token was ever
     * stored it is null, and the header becomes "bearer null".
     */
    String token;
    SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every flag write on this screen; each write is followed by apply(),
     * which commits asynchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Card N opens linkN; a link stays null when the server list has fewer than N entries, and the
     * card's click handler then does nothing.
     */
    private String link1, link2, link3, link4, link5, link6, link7, link8, link9, link10;
    CountDownTimer countDownTimer;
    /**
     * Values in seconds from the task configuration; the timers multiply them by 1000 to get
     * milliseconds, so a value of 0 (left as 0 when the configuration request fails) gives a timer
     * that finishes at once.
     */
    long impression_time, click_time,break_time;
    /**
     * watchcount holds the server's current task position, taken from getTaskData and then from
     * each updateTaskData response; watchLimit is the task limit from the configuration.
     */
    int watchcount, watchLimit,positionat, link_id;
    float dollarcount;
    /**
     * Point value from the configuration, sent with each impression update and shown in the
     * completion notification.
     */
    private String taskdollar;
    private ProgressDialog progressDialog;
    String notice,vpnNotice;
    TextView tv_notice;
    int VpnONOFF= 0;
    /**
     * isRunning is set on each countdown tick and cleared in onFinish; onBackPressed and onResume
     * cancel the timer only while it is true.
     */
    boolean isFromWebView = false,isRunning = false,isTaskFininsh = false;
    private RewardedAd rewardedAd;
    private AppLovinAd loadedAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Preloads an AppLovin interstitial into loadedAd for showAplovinads; on failure loadedAd
        // keeps its previous value, initially null.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads a rewarded ad asynchronously; rewardedAd stays null until onAdLoaded runs, and
        // onBackPressed shows it only if it has loaded by then.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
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

        progressDialog = new ProgressDialog(FollowActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        // Same preferences file that onResume reads the F1..F10 flags from and that holds the auth
        // token.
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


        // Starts as an empty list so the field is non-null before the link response arrives.
        videoTaskDataList= new ArrayList<>();
        // Both requests are enqueued at once and their callbacks run on the main thread in
        // whichever order the responses arrive; a card tapped before the links arrive returns
        // early because its link is still null.
        getVideoTaskData(token);
        getTaskData(token);

        cv_task1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards 1 to 9 follow the same order: open the URL, start the impression
                // countdown, hide the card, and store its flag so onResume keeps it hidden. The
                // flag is written at the tap, before the countdown has finished or the server has
                // credited anything.
                if (link1 == null) return;
                Uri uriUrl = Uri.parse(link1);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
                countdownForvisittask();
                cv_task1.setVisibility(View.GONE);
                editor.putBoolean("F1", true);
                editor.apply();

            }
        });

        cv_task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link2 == null) return;
                Uri uriUrl = Uri.parse(link2);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task2.setVisibility(View.GONE);
                editor.putBoolean("F2", true);
                editor.apply();
            }
        });

        cv_task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link3 == null) return;
                Uri uriUrl = Uri.parse(link3);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task3.setVisibility(View.GONE);
                editor.putBoolean("F3", true);
                editor.apply();
            }
        });

        cv_task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link4 == null) return;
                Uri uriUrl = Uri.parse(link4);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task4.setVisibility(View.GONE);
                editor.putBoolean("F4", true);
                editor.apply();
            }
        });

        cv_task5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link5 == null) return;
                Uri uriUrl = Uri.parse(link5);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task5.setVisibility(View.GONE);
                editor.putBoolean("F5", true);
                editor.apply();
            }
        });

        cv_task6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link6 == null) return;
                Uri uriUrl = Uri.parse(link6);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task6.setVisibility(View.GONE);
                editor.putBoolean("F6", true);
                editor.apply();
            }
        });

        cv_task7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link7 == null) return;
                Uri uriUrl = Uri.parse(link7);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task7.setVisibility(View.GONE);
                editor.putBoolean("F7", true);
                editor.apply();
            }
        });

        cv_task8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link8 == null) return;
                Uri uriUrl = Uri.parse(link8);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task8.setVisibility(View.GONE);
                editor.putBoolean("F8", true);
                editor.apply();
            }
        });

        cv_task9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link9 == null) return;
                Uri uriUrl = Uri.parse(link9);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittask();
                cv_task9.setVisibility(View.GONE);
                editor.putBoolean("F9", true);
                editor.apply();
            }
        });

        // Card 10 uses the click countdown and writes no flag here; F10 is set only when
        // updateClickData gets a success response, so until then onResume does not hide this card
        // on a later visit.
        cv_task10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link10 == null) return;
                Uri uriUrl = Uri.parse(link10);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);

                countdownForvisittaskclick();
                cv_task10.setVisibility(View.GONE);
            }
        });
    }

    private void getTaskData(String token) {

        // Task type 8 selects this screen's configuration; the same "8" is sent in both the update
        // and the click requests.
        apiInterface.getTaskData("bearer " + token,8).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();

                    // During break time a non-cancelable dialog offers only an OK button, which
                    // returns to MainActivity; all ten flags are cleared so every card shows again
                    // after the break.
                    if (taskResponse.getData().isBreakTime()){

                        AlertDialog.Builder builder = new AlertDialog.Builder(FollowActivity.this);
                        final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);

                        Button btnok = view.findViewById(R.id.btn_ok);

                        builder.setView(view);
                        AlertDialog alertDialog = builder.create();
                        // Makes the dialog window's background transparent so that only the
                        // inflated layout's own background is visible.
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // Applied after show() but still takes effect: back and outside taps no
                        // longer dismiss the dialog, so only OK closes it.
                        alertDialog.setCancelable(false);


                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();

                            }
                        });

                        editor.putBoolean("F1", false);
                        editor.putBoolean("F2", false);
                        editor.putBoolean("F3", false);
                        editor.putBoolean("F4", false);
                        editor.putBoolean("F5", false);
                        editor.putBoolean("F6", false);
                        editor.putBoolean("F7", false);
                        editor.putBoolean("F8", false);
                        editor.putBoolean("F9", false);
                        editor.putBoolean("F10", false);
                        editor.apply();

                    }else {
                        // Outside break time the configuration is copied into fields that later
                        // countdowns and requests read; this assumes getData() is non-null.
                        watchcount = taskResponse.getData().getTaskCurrentPosition();
                        watchLimit = taskResponse.getData().getTaskLimit();
                        taskdollar = taskResponse.getData().getTaskPoint();
                        impression_time = taskResponse.getData().getTaskImpressiontime();
                        // The click time arrives as a string and is parsed as a decimal long, for
                        // example "20" becomes 20 seconds; text that is not a number makes
                        // parseLong throw NumberFormatException.
                        click_time = Long.parseLong(taskResponse.getData().getTaskClicktime());
                        break_time = taskResponse.getData().getTaskBreaktime();
                        notice = taskResponse.getData().getTaskNotice();

                        tv_notice.setText(taskResponse.getData().getTaskNotice());

                        VpnONOFF = taskResponse.getData().getTaskVpnOn();
                        vpnNotice = taskResponse.getData().getTaskVpnNotice();
                        // Once the server position reaches 10, for example position 10 after all
                        // ten cards, the stored flags are cleared so the next onResume leaves
                        // every card visible; cards already hidden in this instance stay hidden.
                        if (watchcount >= 10) {
                            editor.putBoolean("F1", false);
                            editor.putBoolean("F2", false);
                            editor.putBoolean("F3", false);
                            editor.putBoolean("F4", false);
                            editor.putBoolean("F5", false);
                            editor.putBoolean("F6", false);
                            editor.putBoolean("F7", false);
                            editor.putBoolean("F8", false);
                            editor.putBoolean("F9", false);
                            editor.putBoolean("F10", false);
                            editor.apply();
                        }


                        // getTaskOn() is compared with equals(0), so a boxed 0 means the task is
                        // switched off, and the dialog sends the user back to MainActivity.
                        if (taskResponse.getData().getTaskOn().equals(0)){

                            AlertDialog.Builder builder = new AlertDialog.Builder(FollowActivity.this);
                            final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                            Button btnok = view.findViewById(R.id.btn_ok);

                            builder.setView(view);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);


                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();

                                }
                            });

                        }

                        // When the configuration sets VPN on to 1 and checkvpn finds no active
                        // tun0 interface, a dialog shows the server's VPN notice and OK returns to
                        // MainActivity. This check runs independently of the task-off check, so
                        // both dialogs can open together.
                        if (taskResponse.getData().getTaskVpnOn().equals(1) && !checkvpn()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(FollowActivity.this);
                            final ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);

                            TextView vpnnotice = view.findViewById(R.id.wincointext1);
                            vpnnotice.setText(vpnNotice);
                            Button btnok = view.findViewById(R.id.btn_ok);

                            builder.setView(view);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);


                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();

                                }
                            });

                        }


                    }
                } else {
                    // Non-2xx responses only dismiss the dialog and show an error toast; the
                    // configuration fields keep their earlier values, which are zero or null on a
                    // first load.
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                // On a network failure nothing else changes; impression_time and click_time then
                // stay 0, so a later tap finishes its countdown immediately.
                progressDialog.dismiss();
            }
        });
    }


    private void getVideoTaskData(String token) {

        // Fetches the ordered list of follow links; list position i becomes the URL of card i+1.
        apiInterface.getFollowLinks("bearer " + token).enqueue(new Callback<VideoLinkResponse>() {
            @Override
            public void onResponse(Call<VideoLinkResponse> call, Response<VideoLinkResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    VideoLinkResponse videoLinkResponse = response.body();
                    videoTaskDataList = videoLinkResponse.getData();
                    // Each slot checks the size first, so a list of 3 fills link1..link3 and sets
                    // link4..link10 to null; an empty list leaves every link unchanged.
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
     * Reports a finished impression task; on success only the returned position is stored in
     * watchcount, and failures show an error toast.
     */
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {

        apiInterface.updateTaskData("bearer " + token, updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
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

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    private void updateClickData(String token, ClickRequest clickRequest) {

        // Reports a finished click task, the flow used only by card 10.
        apiInterface.updateClickData("bearer " + token, clickRequest).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    ClickResponse clickResponse = response.body();

                    // F10 is stored only when the server reports success, which makes onResume
                    // hide card 10 on later visits.
                    if (clickResponse.isSuccess()){
                        editor.putBoolean("F10", true);
                        editor.apply();
                    }
                    // Set for any successful HTTP response, whether or not the body reports
                    // success.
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
     * Starts the impression countdown used by cards 1 to 9. For example, impression_time 30 gives
     * a 30000 ms timer that ticks every 5000 ms, showing the remaining seconds in a toast about
     * every five seconds before onFinish reports the task.
     */
    void countdownForvisittask() {
        // Assigning the new timer replaces the previous reference, so cancel() in onBackPressed
        // and onResume reaches only the most recently started countdown.
        countDownTimer = new CountDownTimer(1000 * impression_time, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division rounds down, so 24999 ms left is shown as 24.
                String sec = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(FollowActivity.this, sec+" সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();
                // isRunning becomes true only once the first tick has run, not when start() is
                // called.
                isRunning = true;
                isFromWebView = true;

            }

            @Override
            public void onFinish() {
                isRunning = false;
                // The request carries type "8", the configured point value, and watchLimit as the
                // position.
                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("8");
                updateTaskRequest.setPoint(String.valueOf(taskdollar));
                updateTaskRequest.setPosition(String.valueOf(watchLimit));

                // The notification and the "done" toast appear as soon as the request is enqueued,
                // without waiting for the server's reply.
                updateTaskData(token, updateTaskRequest);
                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();

            }
        }.start();

    }

    /**
     * Same countdown shape as countdownForvisittask but based on click_time, ending in a click
     * report that carries only the task type.
     */
    void countdownForvisittaskclick() {
        countDownTimer = new CountDownTimer(1000 * click_time, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

                String sec = String.valueOf(millisUntilFinished / 1000);
                Toast.makeText(FollowActivity.this, sec + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();
                isRunning = true;
                isFromWebView = true;

            }

            @Override
            public void onFinish() {
                isRunning = false;
                ClickRequest clickRequest = new ClickRequest();
                clickRequest.setTask_type("8");

                updateClickData(token, clickRequest);

                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();

            }
        }.start();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same exit path as the system back button, including
        // cancelling the timer and showing the ad.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Cancelling prevents onFinish, so a countdown interrupted by leaving sends no report to
        // the server.
        if (isRunning){
            countDownTimer.cancel();
        }
        // MainActivity is started and finish() is called before the rewarded ad is shown; the ad
        // is shown from this activity, and its reward callback does nothing with the reward.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();

        if (rewardedAd != null) {
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                }
            });
        }
    }

    @Override
    public void onResume() {

        // Returning to this screen, for example from the browser, before the countdown ends
        // cancels it, so no report is sent. The card still stays hidden because its flag was saved
        // at the tap.
        if (isRunning){
            countDownTimer.cancel();
        }
        // This local variable hides the field but reads the same "userData" file.
        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);


        F1 = sharedPreferences.getBoolean("F1", false);
        F2 = sharedPreferences.getBoolean("F2", false);
        F3 = sharedPreferences.getBoolean("F3", false);
        F4 = sharedPreferences.getBoolean("F4", false);
        F5 = sharedPreferences.getBoolean("F5", false);
        F6 = sharedPreferences.getBoolean("F6", false);
        F7 = sharedPreferences.getBoolean("F7", false);
        F8 = sharedPreferences.getBoolean("F8", false);
        F9 = sharedPreferences.getBoolean("F9", false);
        F10 = sharedPreferences.getBoolean("F10", false);

        // Visibility is only ever set to GONE here; a cleared flag does not make a hidden card
        // visible again in this instance.
        if (F1) cv_task1.setVisibility(View.GONE);
        if (F2) cv_task2.setVisibility(View.GONE);
        if (F3) cv_task3.setVisibility(View.GONE);
        if (F4) cv_task4.setVisibility(View.GONE);
        if (F5) cv_task5.setVisibility(View.GONE);
        if (F6) cv_task6.setVisibility(View.GONE);
        if (F7) cv_task7.setVisibility(View.GONE);
        if (F8) cv_task8.setVisibility(View.GONE);
        if (F9) cv_task9.setVisibility(View.GONE);
        if (F10) cv_task10.setVisibility(View.GONE);

        // super.onResume() runs after the flags are applied, at the end of the method.
        super.onResume();

    }

    // An up "tun0" interface is taken as an active VPN connection
    public boolean checkvpn() {
        // Collects the names of network interfaces that are currently up; any exception during
        // enumeration is ignored, which leaves the list partial or empty and makes the method
        // return false.
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception e) {
        }

        if (networkList.contains("tun0"))
            return true;
        else
            return false;
    }

    /**
     * Shows the interstitial preloaded into loadedAd in onCreate; the display and load listeners
     * are empty, so nothing happens when the ad is shown, hidden or fails.
     */
    public void showAplovinads() {

        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        // The ad is rendered before the display listener is attached, and the listener is set on
        // this dialog instance only.
        interstitialAdDialog.showAndRender(loadedAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {

            }
        });

        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }
}

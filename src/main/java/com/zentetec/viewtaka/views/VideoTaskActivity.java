/*
 * Shows up to ten link cards, each opening a server-supplied link in an external viewer, then
 * counting down and reporting the visit to the server when the countdown ends. onCreate starts two
 * independent requests: getVideoTaskData fills link1..link10, and getTaskData loads timer lengths,
 * the point value and limits, and may block the screen with a dialog that leads to
 * ExtraIncomeActivity. Which cards are done is kept in the "userData" SharedPreferences under keys
 * V1..V10; onResume reads them back to hide finished cards, and getTaskData clears them on break
 * time or once the position reaches 10. Cards 1 to 9 use the impression timer and updateTaskData;
 * card 10 uses the click timer and updateClickData. All timers share the countDownTimer field, and
 * onResume or back navigation cancels a running one.
 */
package com.zentetec.viewtaka.views;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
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
import com.zentetec.viewtaka.utils.AlarmReceiver1;
import com.zentetec.viewtaka.utils.Notice;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoTaskActivity extends AppCompatActivity {
    /**
     * One card per link slot; cv_taskN opens linkN and is tied to preference key "VN".
     */
    CardView cv_task1, cv_task2, cv_task3, cv_task4, cv_task5, cv_task6, cv_task7, cv_task8, cv_task9, cv_task10;
    ScrollView scrollView;
    LinearLayout rlMain;
    boolean isFromWebView = false;
    boolean isRunning = false;
    boolean isTaskFininsh = false;
    /**
     * Seconds, filled by getTaskData; they stay 0 until that response arrives, so a card tapped
     * earlier gets a zero-length countdown that reports at once.
     */
    long impression_time, click_time, break_time;
    String link;
    int link_id;
    private LinearLayoutManager linearLayoutManager;

    int positionat;
    /**
     * Local copies of the V1..V10 preference flags, refreshed on every onResume and used only
     * there to hide cards.
     */
    private boolean V1, V2, V3, V4, V5, V6, V7, V8, V9, V10;
    private VideoTaskListAdapter videoTaskListAdapter;
    private RewardedAd rewardedAd;

    /**
     * Replaced wholesale by the server list in getVideoTaskData; only its first ten entries are
     * read.
     */
    List<VideoLinkData> videoTaskDataList;
    ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    RecyclerView recyclerview;
    /**
     * Bearer token read from preferences; if absent it is null and each request sends the header
     * "bearer null".
     */
    String token;
    private String taskdollar;
    /**
     * Holds only the most recently started timer, so cancel calls reach that one; an earlier timer
     * started by a previous tap keeps running and still reports when it ends.
     */
    CountDownTimer countDownTimer;
    float dollarcount;
    int pointcount;
    /**
     * Position on the server; set from the task settings and later from each updateTaskData reply,
     * and compared against 10 to clear the done flags.
     */
    int watchcount;
    int watchLimit;
    /**
     * Copy of the server VPN switch; the dialog check reads the response directly rather than this
     * field.
     */
    int VpnONOFF = 0;
    String vpnNotice;
    TextView tv_notice;
    String notice;
    /**
     * Null means the server sent fewer entries than this slot, and the matching card's click
     * handler then does nothing.
     */
    private String link1, link2, link3, link4, link5, link6, link7, link8, link9, link10;
    /**
     * Stays null until the interstitial finishes loading, and is set back to null if loading
     * fails; onBackPressed shows it only when non-null.
     */
    private InterstitialAd mInterstitialAd;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_task);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background while the activity keeps starting; nothing
        // waits on it.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");

        // Same preference file is reopened in onResume, so flags written through this editor are
        // seen there after apply.
        sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        token = sharedPreferences.getString("token", null);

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

        videoTaskDataList = new ArrayList<>();

        // Both requests run concurrently and their replies can arrive in either order; each card
        // handler tolerates missing links, but timer lengths may still be 0 if a card is tapped
        // first.
        getVideoTaskData(token);
        getTaskData(token);

        // Every card follows the same order: open the link, start the countdown, hide the card and
        // persist its flag; the flag is written at tap time, so a later cancelled countdown still
        // leaves the card hidden.
        cv_task1.setOnClickListener(v -> {
            if (link1 == null) return;
            Uri uri = Uri.parse(link1);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            // Starts the impression-length countdown whose finish sends the task update for this
            // visit.
            countdownForvisittask();
            cv_task1.setVisibility(View.GONE);
            // apply writes asynchronously, but the in-memory preference values update immediately,
            // so the next onResume already sees true.
            editor.putBoolean("V1", true);
            editor.apply();
        });
        cv_task2.setOnClickListener(v -> {
            if (link2 == null) return;
            Uri uri = Uri.parse(link2);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task2.setVisibility(View.GONE);
            editor.putBoolean("V2", true);
            editor.apply();
        });
        cv_task3.setOnClickListener(v -> {
            if (link3 == null) return;
            Uri uri = Uri.parse(link3);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task3.setVisibility(View.GONE);
            editor.putBoolean("V3", true);
            editor.apply();
        });

        cv_task4.setOnClickListener(v -> {
            if (link4 == null) return;
            Uri uri = Uri.parse(link4);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task4.setVisibility(View.GONE);
            editor.putBoolean("V4", true);
            editor.apply();
        });
        cv_task5.setOnClickListener(v -> {
            if (link5 == null) return;
            Uri uri = Uri.parse(link5);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task5.setVisibility(View.GONE);
            editor.putBoolean("V5", true);
            editor.apply();
        });
        cv_task6.setOnClickListener(v -> {
            if (link6 == null) return;
            Uri uri = Uri.parse(link6);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task6.setVisibility(View.GONE);
            editor.putBoolean("V6", true);
            editor.apply();
        });
        cv_task7.setOnClickListener(v -> {
            if (link7 == null) return;
            Uri uri = Uri.parse(link7);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task7.setVisibility(View.GONE);
            editor.putBoolean("V7", true);
            editor.apply();
        });
        cv_task8.setOnClickListener(v -> {
            if (link8 == null) return;
            Uri uri = Uri.parse(link8);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task8.setVisibility(View.GONE);
            editor.putBoolean("V8", true);
            editor.apply();
        });
        cv_task9.setOnClickListener(v -> {
            if (link9 == null) return;
            Uri uri = Uri.parse(link9);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task9.setVisibility(View.GONE);
            editor.putBoolean("V9", true);
            editor.apply();
        });
        // The last task is marked done only after the server confirms the click
        cv_task10.setOnClickListener(v -> {
            if (link10 == null) return;
            Uri uri = Uri.parse(link10);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
            // Uses click_time instead of impression_time, and its finish calls updateClickData
            // rather than updateTaskData.
            countdownForvisittaskclick();
            cv_task10.setVisibility(View.GONE);
        });

    }

    /**
     * Fetches settings for task type 6 and either blocks the screen with a break-time dialog or
     * stores timer lengths, point value, limit, notice and VPN settings for the countdowns.
     */
    private void getTaskData(String token) {
        // The literal 6 is the task type; the countdowns send the same value as the string "6".
        Call<TaskResponse> call = apiInterface.getTaskData("bearer " + token, 6);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();
                    // Break time takes the first branch exclusively: none of the timer or point
                    // fields are set, so they keep their defaults.
                    if(taskResponse.getData().isBreakTime()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoTaskActivity.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);

                        Button btnok = dialogView.findViewById(R.id.btn_ok);

                        builder.setView(dialogView);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        alertDialog.show();
                        // With cancelable false, the dialog can only be left through its button,
                        // which replaces this screen with ExtraIncomeActivity.
                        alertDialog.setCancelable(false);

                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
                                finish();
                            }
                        });
                        // All ten done flags are cleared here, but onResume has already run by the
                        // time this reply arrives, so cards hidden earlier stay hidden until the
                        // activity resumes again.
                        editor.putBoolean("V1", false);
                        editor.putBoolean("V2", false);
                        editor.putBoolean("V3", false);
                        editor.putBoolean("V4", false);
                        editor.putBoolean("V5", false);
                        editor.putBoolean("V6", false);
                        editor.putBoolean("V7", false);
                        editor.putBoolean("V8", false);
                        editor.putBoolean("V9", false);
                        editor.putBoolean("V10", false);
                        editor.apply();
                    }else {


                        watchcount = taskResponse.getData().getTaskCurrentPosition();
                        watchLimit = taskResponse.getData().getTaskLimit();
                        taskdollar = taskResponse.getData().getTaskPoint();
                        impression_time = taskResponse.getData().getTaskImpressiontime();
                        // Unlike the other timers, click time arrives as a string; a non-numeric
                        // value makes Long.parseLong throw NumberFormatException inside this
                        // callback.
                        click_time = Long.parseLong(taskResponse.getData().getTaskClicktime());
                        break_time = taskResponse.getData().getTaskBreaktime();
                        notice = taskResponse.getData().getTaskNotice();
                        tv_notice.setText(taskResponse.getData().getTaskNotice());
                        VpnONOFF = taskResponse.getData().getTaskVpnOn();
                        vpnNotice = taskResponse.getData().getTaskVpnNotice();

                        // Reaching position 10 starts a fresh round by clearing every done flag;
                        // as with break time, the cards reappear only on a later onResume with a
                        // new view state.
                        if (watchcount >= 10) {
                            editor.putBoolean("V1", false);
                            editor.putBoolean("V2", false);
                            editor.putBoolean("V3", false);
                            editor.putBoolean("V4", false);
                            editor.putBoolean("V5", false);
                            editor.putBoolean("V6", false);
                            editor.putBoolean("V7", false);
                            editor.putBoolean("V8", false);
                            editor.putBoolean("V9", false);
                            editor.putBoolean("V10", false);
                            editor.apply();
                        }

                        // Integer comparison through equals; a task switched off shows a blocking
                        // dialog, though the fields above have already been filled.
                        if (taskResponse.getData().getTaskOn().equals(0)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(VideoTaskActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                            Button btnok = dialogView.findViewById(R.id.btn_ok);

                            builder.setView(dialogView);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            alertDialog.show();
                            alertDialog.setCancelable(false);

                            btnok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
                                    finish();
                                }
                            });
                        }
                        // When the server requires a VPN and checkvpn finds none, a blocking
                        // dialog shows the server's VPN notice; both this and the task-off dialog
                        // can appear together.
                        if (taskResponse.getData().getTaskVpnOn().equals(1)) {
                            if (!checkvpn()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoTaskActivity.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);

                                TextView wincointext1 = dialogView.findViewById(R.id.wincointext1);
                                wincointext1.setText(vpnNotice);
                                Button btnok = dialogView.findViewById(R.id.btn_ok);

                                builder.setView(dialogView);
                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                btnok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                        startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
                                        finish();
                                    }
                                });
                            }
                        }

                    }
                }
                else{
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Copies up to ten server links into link1..link10 by list position; slots past the list size
     * become null.
     */
    private void getVideoTaskData(String token) {
        Call<VideoLinkResponse> call = apiInterface.getVideoLinks("bearer " + token);
        call.enqueue(new Callback<VideoLinkResponse>() {
            @Override
            public void onResponse(Call<VideoLinkResponse> call, Response<VideoLinkResponse> response) {
                if (response.isSuccessful()) {

                    progressDialog.dismiss();
                    VideoLinkResponse videoLinkResponse = response.body();
                    videoTaskDataList = videoLinkResponse.getData();

                    // Example: a list of 3 entries sets link1..link3 and nulls link4..link10, so
                    // taps on cards 4 to 10 return early; an empty list leaves all links at their
                    // previous values.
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
     * Sends the finished impression task and stores the position the server returns into
     * watchcount.
     */
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {
        Call<UpdateTaskResponse> call = apiInterface.updateTaskData("bearer " + token, updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    UpdateTaskResponse updateTaskResponse = response.body();
                    // The position comes from the server reply, not from the value that was sent.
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


    /**
     * Sends the finished click task; only a reply whose body reports success marks V10 as done.
     */
    private void updateClickData(String token, ClickRequest clickRequest) {
        Call<ClickResponse> call = apiInterface.updateClickData("bearer " + token, clickRequest);
        call.enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    ClickResponse clickResponse = response.body();
                    if(clickResponse.isSuccess()){
                        editor.putBoolean("V10", true);
                        editor.apply();
                    }
                    // Set on any successful HTTP reply, even when the body's success flag is false
                    // and V10 stays unset.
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
     * Counts down impression_time seconds, ticking once a second, then sends the task update for
     * type 6 and notifies the user.
     */
    void countdownForvisittask() {
        // Example: impression_time 30 gives a 30000 ms timer with about 30 ticks, each toast
        // showing the remaining whole seconds, 29, 28 and so on, by integer division.
        countDownTimer = new CountDownTimer(1000 * impression_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Toast.makeText(VideoTaskActivity.this, millisUntilFinished / 1000 + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();
                // isRunning turns true only on a tick, which is what lets onResume and
                // onBackPressed cancel this timer; it is not reset when the timer is cancelled.
                isRunning = true;
                isFromWebView = true;



                // Keeps every card enabled during the countdown, so further cards can be tapped
                // and start timers of their own.
                cv_task1.setEnabled(true);
                cv_task1.setClickable(true);

                cv_task2.setEnabled(true);
                cv_task2.setClickable(true);

                cv_task3.setEnabled(true);
                cv_task3.setClickable(true);

                cv_task4.setEnabled(true);
                cv_task4.setClickable(true);

                cv_task5.setEnabled(true);
                cv_task5.setClickable(true);

                cv_task6.setEnabled(true);
                cv_task6.setClickable(true);

                cv_task7.setEnabled(true);
                cv_task7.setClickable(true);

                cv_task8.setEnabled(true);
                cv_task8.setClickable(true);

                cv_task9.setEnabled(true);
                cv_task9.setClickable(true);

                cv_task10.setEnabled(true);
                cv_task10.setClickable(true);
            }

            @Override
            public void onFinish() {
                // A completed impression countdown leaves all cards enabled for the next one.
                isRunning = false;
                cv_task1.setEnabled(true);
                cv_task1.setClickable(true);

                cv_task2.setEnabled(true);
                cv_task2.setClickable(true);

                cv_task3.setEnabled(true);
                cv_task3.setClickable(true);

                cv_task4.setEnabled(true);
                cv_task4.setClickable(true);

                cv_task5.setEnabled(true);
                cv_task5.setClickable(true);

                cv_task6.setEnabled(true);
                cv_task6.setClickable(true);

                cv_task7.setEnabled(true);
                cv_task7.setClickable(true);

                cv_task8.setEnabled(true);
                cv_task8.setClickable(true);

                cv_task9.setEnabled(true);
                cv_task9.setClickable(true);

                cv_task10.setEnabled(true);
                cv_task10.setClickable(true);


                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("6");
                // String.valueOf on a null taskdollar yields the text "null"; the position sent is
                // watchLimit from the settings, not watchcount.
                updateTaskRequest.setPoint(String.valueOf(taskdollar));
                updateTaskRequest.setPosition(String.valueOf(watchLimit));
                updateTaskData(token, updateTaskRequest);
                // The notification and toast follow immediately and do not wait for the
                // asynchronous update reply, so they appear even if that request fails.
                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT)
                    .show();

            }
        }.start();
    }
    /**
     * Same countdown shape as countdownForvisittask but with click_time seconds, and it ends by
     * sending a click record instead of a task update.
     */
    void countdownForvisittaskclick() {
        countDownTimer = new CountDownTimer(1000 * click_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Toast.makeText(VideoTaskActivity.this, millisUntilFinished / 1000 + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();
                isRunning = true;
                isFromWebView = true;



                cv_task1.setEnabled(true);
                cv_task1.setClickable(true);

                cv_task2.setEnabled(true);
                cv_task2.setClickable(true);

                cv_task3.setEnabled(true);
                cv_task3.setClickable(true);

                cv_task4.setEnabled(true);
                cv_task4.setClickable(true);

                cv_task5.setEnabled(true);
                cv_task5.setClickable(true);

                cv_task6.setEnabled(true);
                cv_task6.setClickable(true);

                cv_task7.setEnabled(true);
                cv_task7.setClickable(true);

                cv_task8.setEnabled(true);
                cv_task8.setClickable(true);

                cv_task9.setEnabled(true);
                cv_task9.setClickable(true);

                cv_task10.setEnabled(true);
                cv_task10.setClickable(true);
            }

            @Override
            public void onFinish() {
                // After the click countdown every card is disabled and stays so, since nothing in
                // this activity re-enables them until it is recreated.
                isRunning = false;
                cv_task1.setEnabled(false);
                cv_task1.setClickable(false);

                cv_task2.setEnabled(false);
                cv_task2.setClickable(false);

                cv_task3.setEnabled(false);
                cv_task3.setClickable(false);

                cv_task4.setEnabled(false);
                cv_task4.setClickable(false);

                cv_task5.setEnabled(false);
                cv_task5.setClickable(false);

                cv_task6.setEnabled(false);
                cv_task6.setClickable(false);

                cv_task7.setEnabled(false);
                cv_task7.setClickable(false);

                cv_task8.setEnabled(false);
                cv_task8.setClickable(false);

                cv_task9.setEnabled(false);
                cv_task9.setClickable(false);

                cv_task10.setEnabled(false);
                cv_task10.setClickable(false);


                ClickRequest clickRequest = new ClickRequest();
                clickRequest.setTask_type("6");
                // V10 is written only inside updateClickData after a successful reply, which is
                // why the card 10 handler does not set it.
                updateClickData(token, clickRequest);
                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT)
                    .show();

            }
        }.start();
    }

    /**
     * Schedules a one-shot wake-up broadcast to AlarmReceiver1 three minutes after the call,
     * measured on the wall clock.
     */
    private void setAlarm(long delay) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver1.class);
        intent.setAction("com.yourapp.ALARM_ACTION1");

        PendingIntent alarmIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with the same intent returns an equal PendingIntent, and setting an
            // alarm with an equal PendingIntent replaces any earlier alarm for it.
            alarmIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
            );
        } else {
            alarmIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
            );
        }
        // 3 * 60 * 1000 is 180000 ms; the delay argument does not enter this sum.
        long triggerTime = System.currentTimeMillis() + 3 * 60 * 1000;
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it cancels the timer and shows the
        // interstitial the same way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // countDownTimer is non-null whenever isRunning is true, because the flag is only set from
        // a timer tick.
        if(isRunning){
            countDownTimer.cancel();
        }
        // ExtraIncomeActivity is started before finishing, and the interstitial is shown last,
        // only if it has already loaded.
        startActivity(new Intent(getApplicationContext(),ExtraIncomeActivity.class));
        finish();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }

    }
    @Override
    public void onResume() {
        // Coming back to this screen before a countdown ends cancels it, so that visit is never
        // reported although its card is already hidden.
        if(isRunning){
            countDownTimer.cancel();
        }
        // Flags are read fresh on every resume, which picks up writes made by the click handlers
        // and by the server callbacks.
        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        V1 = sharedPreferences.getBoolean("V1", false);
        V2 = sharedPreferences.getBoolean("V2", false);
        V3 = sharedPreferences.getBoolean("V3", false);
        V4 = sharedPreferences.getBoolean("V4", false);
        V5 = sharedPreferences.getBoolean("V5", false);
        V6 = sharedPreferences.getBoolean("V6", false);
        V7 = sharedPreferences.getBoolean("V7", false);
        V8 = sharedPreferences.getBoolean("V8", false);
        V9 = sharedPreferences.getBoolean("V9", false);
        V10 = sharedPreferences.getBoolean("V10", false);

        // Cards are only ever hidden here, never made visible again, so a flag cleared later takes
        // effect only on a newly created view.
        if (V1) {
            cv_task1.setVisibility(View.GONE);
        }
        if (V2) {
            cv_task2.setVisibility(View.GONE);
        }
        if (V3) {
            cv_task3.setVisibility(View.GONE);
        }
        if (V4) {
            cv_task4.setVisibility(View.GONE);
        }
        if (V5) {
            cv_task5.setVisibility(View.GONE);
        }
        if (V6) {
            cv_task6.setVisibility(View.GONE);
        }
        if (V7) {
            cv_task7.setVisibility(View.GONE);
        }
        if (V8) {
            cv_task8.setVisibility(View.GONE);
        }
        if (V9) {
            cv_task9.setVisibility(View.GONE);
        }
        if (V10) {
            cv_task10.setVisibility(View.GONE);
        }


        // Called last, after the timer check and card hiding, so the cards are already hidden when
        // the activity finishes resuming.
        super.onResume();
    }

    // A VPN is taken to be active when an interface named tun0 is up
    public boolean checkvpn() {
        // Collects the names of interfaces that are up; an exception while listing them leaves the
        // list partly or fully empty, so the result is then false.
        List<String> networkList = new ArrayList<String>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
        }
        // Example: up interfaces "wlan0" and "tun0" return true; only "wlan0" and "rmnet0" return
        // false.
        return networkList.contains("tun0");
    }

}

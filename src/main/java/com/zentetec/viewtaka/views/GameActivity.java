/*
 * Runs a task screen of ten cards, each opening a server-supplied link and then a countdown whose
 * end reports the task to the backend. onCreate requests an AppLovin interstitial and an AdMob
 * rewarded ad, then fires two API calls: one fills link1 to link10, the other fills timing,
 * points, notice and switch fields. Cards 1 to 9 use the impression countdown, which ends in
 * updateTaskData; card 10 uses the click countdown, which ends in updateClickData. Which cards are
 * hidden lives in the "userData" preferences under G1 to G10; onResume applies these flags, and
 * break time or a position of 10 or more clears them. Back always returns to MainActivity and then
 * shows the interstitial.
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

public class GameActivity extends AppCompatActivity {


    /**
     * Task position from the server. getTaskData sets it and compares it with 10, and each
     * successful updateTaskData reply overwrites it.
     */
    int watchcount;
    /**
     * Server task limit. The impression countdown sends this value, not watchcount, as the
     * request's position.
     */
    int watchLimit ;
    /**
     * Point value kept as the server's string. It goes into the update request and into the
     * completion notification.
     */
    private String taskdollar;
    String token;
    ApiInterface apiInterface;
    float dollarcount;
    LinearLayout rlMain;
    RecyclerView recyclerview;

    String link;

    private ProgressDialog progressDialog;

    private VideoTaskListAdapter videoTaskListAdapter;

    List<VideoLinkData> videoTaskDataList;

    ScrollView scrollView;

    /**
     * Only the most recently started timer is kept here. Tapping a second card replaces the
     * reference, so onBackPressed can cancel only the newest countdown.
     */
    CountDownTimer countDownTimer;
    String notice;
    int pointcount;

    /**
     * Impression and click times are whole seconds, multiplied by 1000 when a timer is built. They
     * stay 0 until getTaskData's non-break branch fills them.
     */
    long impression_time;
    long click_time;
    long break_time;

    TextView tv_notice;

    CardView cv_task1,cv_task2,cv_task3,cv_task4,cv_task5,cv_task6,cv_task7,cv_task8,cv_task9,cv_task10;

    private String link1,link2,link3,link4,link5,link6,link7,link8,link9,link10;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    int link_id;
    int positionat;
    private RewardedAd rewardedAd;

    /**
     * Copy of the server's VPN switch. The check in getTaskData reads the response directly rather
     * than this field.
     */
    int VpnONOFF = 0;
    String vpnNotice;
    boolean isFromWebView = false;
    /**
     * True from the first tick of a countdown until its onFinish. onBackPressed relies on it to
     * cancel a live timer.
     */
    boolean isRunning = false;


    /**
     * Set after any successful click reply, whether or not the body reports success.
     */
    boolean isTaskFininsh = false;

    /**
     * Null until AppLovin delivers an ad. A failed load leaves it null, and showAplovinads passes
     * it on as it stands.
     */
    private AppLovinAd loadedAd;

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the progress dialog, preferences editor, API client and views must all
        // exist before the two network calls are made, because their callbacks use every one of
        // them.
        setContentView(R.layout.activity_game);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // One interstitial is requested per creation of this screen. It is kept for
        // showAplovinads, which runs on back navigation.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad)
            {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(final int errorCode)
            {
            }
        } );

        AdRequest adRequest = new AdRequest.Builder().build();

        // A failed load resets rewardedAd to null, so the field is non-null only while a loaded ad
        // is held.
        RewardedAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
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

        progressDialog = new ProgressDialog(this);

        // Not cancelable by the user. Every callback of the four API methods dismisses it, on
        // success, error and failure alike.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");

        // The same "userData" file holds the login token and the ten hide flags. This single
        // editor is shared by the click listeners and the network callbacks, and each batch of
        // writes ends with apply.
        sharedPreferences = getSharedPreferences("userData",MODE_PRIVATE);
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

        videoTaskDataList = new ArrayList<>();
        // Both requests run at once and their replies may come in either order. A card tapped
        // before the links arrive does nothing, and one tapped before the task data arrives starts
        // a countdown with a duration of 0.
        getVideoTaskData(token);
        getTaskData(token);

        // Cards 1 to 9 share one pattern: open the link (a card whose link has not come does
        // nothing), start the impression countdown, hide the card, then persist its "G" flag. The flag is written at click time, not when the timer
        // ends, so the card stays hidden even if the countdown never completes.
        cv_task1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link1 == null) return;
                Uri uri = Uri.parse(link1);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task1.setVisibility(View.GONE);
                editor.putBoolean("G1",true);
                editor.apply();
            }
        });

        cv_task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link2 == null) return;
                Uri uri = Uri.parse(link2);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task2.setVisibility(View.GONE);
                editor.putBoolean("G2",true);
                editor.apply();
            }
        });

        cv_task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link3 == null) return;
                Uri uri = Uri.parse(link3);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task3.setVisibility(View.GONE);
                editor.putBoolean("G3",true);
                editor.apply();
            }
        });

        cv_task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link4 == null) return;
                Uri uri = Uri.parse(link4);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task4.setVisibility(View.GONE);
                editor.putBoolean("G4",true);
                editor.apply();
            }
        });

        cv_task5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link5 == null) return;
                Uri uri = Uri.parse(link5);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task5.setVisibility(View.GONE);
                editor.putBoolean("G5",true);
                editor.apply();
            }
        });

        cv_task6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link6 == null) return;
                Uri uri = Uri.parse(link6);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task6.setVisibility(View.GONE);
                editor.putBoolean("G6",true);
                editor.apply();
            }
        });

        cv_task7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link7 == null) return;
                Uri uri = Uri.parse(link7);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task7.setVisibility(View.GONE);
                editor.putBoolean("G7",true);
                editor.apply();
            }
        });

        cv_task8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link8 == null) return;
                Uri uri = Uri.parse(link8);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task8.setVisibility(View.GONE);
                editor.putBoolean("G8",true);
                editor.apply();
            }
        });

        cv_task9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link9 == null) return;
                Uri uri = Uri.parse(link9);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                countdownForvisittask();
                cv_task9.setVisibility(View.GONE);
                editor.putBoolean("G9",true);
                editor.apply();
            }
        });

        cv_task10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (link10 == null) return;
                Uri uri = Uri.parse(link10);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Card 10 starts the click countdown and writes no flag when tapped. G10 is set
                // only when the server confirms the click, so leaving early or a failed reply lets
                // the card show again the next time this screen is created.
                countdownForvisittaskclick();
                cv_task10.setVisibility(View.GONE);
            }
        });

    }

    private void getTaskData(String token) {
        // Task type 4 identifies this screen's tasks. Both countdowns send the same "4" in their
        // requests.
        apiInterface.getTaskData("bearer " + token,4).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    // A successful reply is assumed to have a body and data, and both are
                    // dereferenced without a check.
                    TaskResponse mResponse = response.body();

                    // During break time the user only gets a dialog that leads back to
                    // MainActivity, and all ten flags are cleared so every card starts fresh after
                    // the break.
                    if (mResponse.getData().isBreakTime()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);

                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);

                        Button btn_ok = dialogView.findViewById(R.id.btn_ok);

                        builder.setView(dialogView);

                        AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // Made non-cancelable after show, so its button is the only way out, and
                        // that button always leaves this screen.
                        alertDialog.setCancelable(false);

                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        });

                        editor.putBoolean("G1",false);
                        editor.putBoolean("G2",false);
                        editor.putBoolean("G3",false);
                        editor.putBoolean("G4",false);
                        editor.putBoolean("G5",false);
                        editor.putBoolean("G6",false);
                        editor.putBoolean("G7",false);
                        editor.putBoolean("G8",false);
                        editor.putBoolean("G9",false);
                        editor.putBoolean("G10",false);
                        editor.apply();
                    }
                    else {
                        // The timing and point fields are filled only in this branch. In the
                        // break-time branch they keep their defaults, which the dialog's exit
                        // makes moot.
                        watchcount =mResponse.getData().getTaskCurrentPosition();
                        watchLimit = mResponse.getData().getTaskLimit();
                        taskdollar = mResponse.getData().getTaskPoint();
                        impression_time = mResponse.getData().getTaskImpressiontime();
                        // Click time comes as a string and is parsed. Non-numeric text throws
                        // NumberFormatException inside this callback, and the fields after it stay
                        // unset.
                        click_time = Long.parseLong(mResponse.getData().getTaskClicktime());
                        break_time = mResponse.getData().getTaskBreaktime();
                        notice = mResponse.getData().getTaskNotice();
                        tv_notice.setText(mResponse.getData().getTaskNotice());
                        VpnONOFF =  mResponse.getData().getTaskVpnOn();
                        vpnNotice = mResponse.getData().getTaskVpnNotice();

                        // The response arrives after onResume has already applied the flags, so
                        // clearing them here does not unhide cards on screen now. It only keeps
                        // onResume from hiding them, so all ten show again the next time this
                        // screen is created.
                        if(watchcount>=10){
                            editor.putBoolean("G1",false);
                            editor.putBoolean("G2",false);
                            editor.putBoolean("G3",false);
                            editor.putBoolean("G4",false);
                            editor.putBoolean("G5",false);
                            editor.putBoolean("G6",false);
                            editor.putBoolean("G7",false);
                            editor.putBoolean("G8",false);
                            editor.putBoolean("G9",false);
                            editor.putBoolean("G10",false);
                            editor.apply();

                        }

                            // Task-off and VPN checks are independent, so both dialogs can appear
                            // stacked. Either one's button finishes the screen.
                            if (mResponse.getData().getTaskOn().equals(0)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);

                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                                Button btn_ok = dialogView.findViewById(R.id.btn_ok);

                                builder.setView(dialogView);

                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                            }

                        // When the server demands a VPN and checkvpn finds none, the dialog shows
                        // the server's vpnNotice text and its button leaves the screen.
                        if (mResponse.getData().getTaskVpnOn().equals(1)) {

                            if (checkvpn() == false) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);

                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);

                                TextView wincointext1 = dialogView.findViewById(R.id.wincointext1);

                                wincointext1.setText(vpnNotice);

                                Button btn_ok = dialogView.findViewById(R.id.btn_ok);

                                builder.setView(dialogView);

                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                btn_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                });
                            }
                        }

                    }

                }
                else {
                    progressDialog.dismiss();
                    // The toast text appends the error body object's toString, not its parsed
                    // content.
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                // Network failure is silent here apart from dismissing the dialog. The timing
                // fields keep their zero defaults.
                progressDialog.dismiss();

            }
        });
    }



    /**
     * Links are mapped by position: list index 0 goes to link1, and so on up to index 9 for
     * link10. A shorter list leaves the links past its end null. An empty list leaves every link
     * unset.
     */
    private void getVideoTaskData(String token) {
        apiInterface.getGameLinks("bearer " + token).enqueue(new Callback<VideoLinkResponse>() {
            @Override
            public void onResponse(Call<VideoLinkResponse> call, Response<VideoLinkResponse> response) {

                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    VideoLinkResponse mResponse = response.body();
                    // Replaces the empty list made in onCreate. A null data list would throw at
                    // the size check below.
                    videoTaskDataList = mResponse.getData();

                    if(videoTaskDataList.size()>0){

                        link1 = videoTaskDataList.get(0).getLink();
                        // Each later link is guarded by the list size. For example, a list of 3
                        // sets link1 to link3, and link4 to link10 become null.
                        link2 = videoTaskDataList.size() > 1 ? videoTaskDataList.get(1).getLink() : null;
                        link3 = videoTaskDataList.size() > 2 ? videoTaskDataList.get(2).getLink() : null;
                        link4 = videoTaskDataList.size() > 3 ? videoTaskDataList.get(3).getLink() : null;
                        link5 = videoTaskDataList.size() > 4 ? videoTaskDataList.get(4).getLink() : null;
                        link6 = videoTaskDataList.size() > 5 ? videoTaskDataList.get(5).getLink() : null;
                        link7 = videoTaskDataList.size() > 6 ? videoTaskDataList.get(6).getLink() : null;
                        link8 = videoTaskDataList.size() > 7 ? videoTaskDataList.get(7).getLink() : null;
                        link9 = videoTaskDataList.size() > 8 ? videoTaskDataList.get(8).getLink() : null;
                        link10 = videoTaskDataList.size() > 9 ? videoTaskDataList.get(9).getLink() : null;
                    }
                    else {
                        // Only dismisses the dialog. Every link stays null, so every card ignores
                        // taps.
                        progressDialog.dismiss();
                    }

                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<VideoLinkResponse> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }


    private void updateTaskData(String token, UpdateTaskRequest request) {
        apiInterface.updateTaskData("bearer " + token,request).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, final Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();

                    UpdateTaskResponse mResponse = response.body();
                    // Only the position is taken from the reply. No hide flag is touched, because
                    // cards 1 to 9 already wrote theirs at click time.
                    watchcount = mResponse.getData().getPosition();

                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+response.errorBody());
                }
            }
            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }


    private void updateClickData(String token, ClickRequest request) {
        apiInterface.updateClickData("bearer " + token,request).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, final Response<ClickResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();

                    ClickResponse mResponse = response.body();
                    // Only an explicit success marks card 10 as done. A reply with success false
                    // leaves G10 unset.
                    if(mResponse.isSuccess() == true){
                        editor.putBoolean("G10", true);
                        editor.apply();
                    }
                    // Set after any successful HTTP reply, whatever its success flag says.
                    isTaskFininsh = true;
                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+response.errorBody());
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
     * Counts down impression_time seconds and ticks every 3 seconds. For example, 10 seconds gives
     * a 10000 ms timer that ticks at about 10, 7, 4 and 1 seconds left, then finishes.
     */
    void countdownForvisittask(){

        countDownTimer = new CountDownTimer(impression_time*1000,3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 6999 ms left is shown as 6.
                String counttime = String.valueOf(millisUntilFinished/1000);
                Toast.makeText(GameActivity.this, counttime +" সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();

                // Set on every tick rather than once. The first tick is what lets onBackPressed
                // see a running timer.
                isRunning = true;
                isFromWebView = true;

            }

            @Override
            public void onFinish() {

                isRunning = false;

                UpdateTaskRequest request = new UpdateTaskRequest();
                request.setTask_type("4");
                request.setPoint(String.valueOf(taskdollar));
                // The request carries task type 4, the server's point string and watchLimit as the
                // position.
                request.setPosition(String.valueOf(watchLimit));
                updateTaskData(token,request);

                // The notification and toast fire right after the request is queued, before any
                // reply, so they appear even if the update later fails.
                Notice.showSimpleNotificaion(getApplicationContext(),taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();

            }
        }.start();

    }




    void countdownForvisittaskclick(){

        // Same structure as the impression countdown, but timed by click_time and reported through
        // updateClickData.
        countDownTimer = new CountDownTimer(click_time*1000,3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String counttime = String.valueOf(millisUntilFinished/1000);
                Toast.makeText(GameActivity.this, counttime +" সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();

                isRunning = true;
                isFromWebView = true;
            }

            @Override
            public void onFinish() {

                isRunning = false;

                ClickRequest request = new ClickRequest();
                request.setTask_type("4");
                // The click request carries only the task type. Points and position are not sent.
                updateClickData(token,request);

                Notice.showSimpleNotificaion(getApplicationContext(),taskdollar);
                Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();

            }
        }.start();

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // There is only one case, so the missing break has no effect. super still runs after
        // onBackPressed has already finished the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * super is never called, so back always goes to MainActivity and finishes this screen. A
     * running countdown stops unpaid. The interstitial is requested afterwards, using whatever
     * loadedAd holds at that moment.
     */
    @Override
    public void onBackPressed() {
        // Guarding on isRunning also protects against a null timer. countDownTimer is assigned
        // only when a card starts a countdown, and isRunning turns true only from that timer's
        // ticks.
        if (isRunning) {
            countDownTimer.cancel();
        }

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

        // Runs after finish has been called, and uses the activity as the ad dialog's context.
        showAplovinads();
    }



    @Override
    public void onResume() {
        // Reads the same file the editor writes. onResume runs after onCreate and again on return
        // from the browser, so a card hidden at click time stays hidden when the user comes back.
        SharedPreferences sharedPref = getSharedPreferences("userData", MODE_PRIVATE);

        G1 = sharedPref.getBoolean("G1", false);
        G2 = sharedPref.getBoolean("G2", false);
        G3 = sharedPref.getBoolean("G3", false);
        G4 = sharedPref.getBoolean("G4", false);
        G5 = sharedPref.getBoolean("G5", false);
        G6 = sharedPref.getBoolean("G6", false);
        G7 = sharedPref.getBoolean("G7", false);
        G8 = sharedPref.getBoolean("G8", false);
        G9 = sharedPref.getBoolean("G9", false);
        G10 = sharedPref.getBoolean("G10", false);

        if (G1) {
            cv_task1.setVisibility(View.GONE);
        }

        if (G2) {
            cv_task2.setVisibility(View.GONE);
        }

        if (G3) {
            cv_task3.setVisibility(View.GONE);
        }

        if (G4) {
            cv_task4.setVisibility(View.GONE);
        }

        if (G5) {
            cv_task5.setVisibility(View.GONE);
        }

        if (G6) {
            cv_task6.setVisibility(View.GONE);
        }

        if (G7) {
            cv_task7.setVisibility(View.GONE);
        }

        if (G8) {
            cv_task8.setVisibility(View.GONE);
        }

        if (G9) {
            cv_task9.setVisibility(View.GONE);
        }

        if (G10) {
            cv_task10.setVisibility(View.GONE);
        }
        // super is called only after the flags have been applied to the cards.
        super.onResume();
    }


    //check vpn
    public boolean checkvpn() {
        // VPN detection rests only on an interface named tun0 being up. Any exception, including a
        // null interface enumeration, is swallowed, leaving a partial or empty list and so a false
        // result.
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
        }

        return networkList.contains("tun0");
    }

    /**
     * In-memory copies of the hide flags. They are refreshed only in onResume and are not written
     * back.
     */
    private boolean G1;
    private boolean G2;
    private boolean G3;
    private boolean G4;
    private boolean G5;
    private boolean G6;
    private boolean G7;
    private boolean G8;
    private boolean G9;
    private boolean G10;

    public void showAplovinads() {
        // Builds a new dialog on every call and renders whatever loadedAd holds. The listeners
        // attached afterwards have empty bodies.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        interstitialAd.showAndRender( loadedAd );
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
            }

            @Override
            public void adHidden(AppLovinAd ad) {
            }

        });

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
    }

}

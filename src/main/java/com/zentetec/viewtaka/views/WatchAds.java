/*
 * Runs a server-tracked ad-watching task (task type 5) for the user whose bearer token is stored
 * in the "userData" preferences. onCreate preloads AppLovin, StartApp and AdMob ads and calls
 * getTaskData, which fills the position, limit, timing and point fields, or sends the user back to
 * MainActivity on break time, task off or VPN failure. Each tap on the watch layout branches on
 * watchcount: position 1 runs the click flow (click record plus click timer), and positions 2 to
 * watchLimit run the reward dialog and impression timer. The impression timer's finish posts
 * updateTaskData, whose response overwrites watchcount, so the server decides which branch the
 * next tap takes. Callbacks share watchcount, loadedAd, countDownTimer and isRunning.
 */
package com.zentetec.viewtaka.views;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.notix.interstitial.NotixInterstitial;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.AppUpdateResponse;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.LinkResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.UserDataResponse;
import com.zentetec.viewtaka.utils.MyApplication;
import com.zentetec.viewtaka.utils.Notice;
import com.startapp.sdk.adsbase.StartAppAd;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchAds extends AppCompatActivity {

    /**
     * Created and preloaded in onCreate.
     */
    private StartAppAd startAppAd;
    /**
     * Acts as the watch button; each tick of either timer disables it, and only the impression
     * timer's finish enables it again.
     */
    private LinearLayout llwatchnow;
    private AdView mAdView;
    /**
     * Server task position that drives the tap branches: 0 or less shows the toast, 1 runs the
     * click flow, and 2 to watchLimit run the reward flow. Set by getTaskData and replaced by
     * updateTaskData.
     */
    int watchcount;
    int watchLimit;
    /**
     * Filled from the link11 to link20 getters of the response in getLinks.
     */
    private String link1, link2, link3, link4, link5,link6,link7,link8, link9, link10;
    /**
     * Copied from the task data; the VPN check in getTaskData reads the response directly, not
     * this field.
     */
    int VpnONOFF = 0;

    private long watchtime = 100000;
    private long clicktime = 120000;

    TextView tv_watchcount;

    TextView tv_watchvideo;
    /**
     * Most recent AppLovin interstitial, replaced on every successful load; it stays null until
     * the first adReceived callback runs.
     */
    private AppLovinAd loadedAd;
    ApiInterface apiInterface;
    /**
     * One dialog shared by all network callbacks; most of them dismiss it whether the call
     * succeeds or fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the latest timer, because each countdown call replaces it; onBackPressed cancels
     * it while isRunning is true.
     */
    CountDownTimer countDownTimer;
    String token;
    TextView tv_notice;
    String notice;
    /**
     * impression_time is in seconds; countdown multiplies it by 1000.
     */
    long impression_time, break_time;
    /**
     * Kept as text and parsed in countdownforclick; a null or non-numeric value makes
     * Long.parseLong throw.
     */
    String click_time;
    private long breaktime;
    /**
     * Point text shown in the reward dialogs and sent as the point of each task update.
     */
    String taskpoint;
    String vpnNotice;
    float dollarcount;
    float dollar_for_install;
    int pointcount;

    /**
     * Set on every timer tick and cleared in onFinish, so it tells onBackPressed whether a timer
     * is live.
     */
    boolean isRunning = false;


    /**
     * The progress dialog is shown and made non-cancelable before getTaskData starts, so it covers
     * the screen until a callback dismisses it; until then watchcount is still 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_ads);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        tv_watchcount = findViewById(R.id.tv_watchcount);
        tv_notice = findViewById(R.id.tv_notice);
        tv_watchvideo = findViewById(R.id.tv_watchvideo);
        llwatchnow = findViewById(R.id.llwatchnow);

        /*********************Progress Dialog*************** */
        progressDialog = new ProgressDialog(WatchAds.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        /**********Read Token from Shared Preferences*************/
        SharedPreferences userData = getSharedPreferences("userData", MODE_PRIVATE);
        // A missing token gives null, and string concatenation then sends the header "bearer
        // null".
        token = userData.getString("token", null);

        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);


        // Asynchronous preload for the positions that use showImpression; a failed load leaves
        // loadedAd unchanged.
        AppLovinSdk.getInstance(this).getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        loadedAd = appLovinAd;
                    }

                    @Override
                    public void failedToReceiveAd(int i) {

                    }
                });
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        mAdView = findViewById(R.id.adView);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        // Banner request for the layout's AdView, independent of the task flow.
        mAdView.loadAd(mAdRequest);

        // Runs asynchronously; the field values that the click listener relies on exist only after
        // its success branch.
        getTaskData(token);

        llwatchnow.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                // For example, with watchLimit 20: 0 shows the toast, 1 runs the click flow, 5
                // shows a Notix ad and the reward dialog, 8 shows the AppLovin ad and the dialog,
                // and 25 matches neither inner branch, so the tap does nothing.
                if (watchcount > 0) {

                    if (watchcount > 1 && watchcount <= watchLimit) {

                        // Positions 2, 8 and 14 show an AppLovin interstitial instead of a Notix one
                        if (watchcount == 2 || watchcount == 8 || watchcount == 14) {
                            // The AppLovin interstitial is shown right away from loadedAd, before
                            // the reward dialog is built.
                            showImpression();
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(WatchAds.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                            TextView tv_point = dialogView.findViewById(R.id.wincointext);
                            Button btn_collect = dialogView.findViewById(R.id.collectid);
                            tv_point.setText("Congratulation \n You Win " + taskpoint + " Taka");
                            mBuilder.setView(dialogView);
                            final AlertDialog dialog_task = mBuilder.create();
                            // The transparent window background lets the custom layout draw its
                            // own shape.
                            dialog_task.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_task.show();
                            // Set after show; from then on only the collect button can close the
                            // dialog.
                            dialog_task.setCancelable(false);
                            btn_collect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog_task.dismiss();
                                    // Collecting starts the impression timer, whose finish is what
                                    // reports the position to the server.
                                    showads();

                                }
                            });

                        } else {
                            // The lambda runs when the loader has an interstitial; a null value
                            // shows nothing, and returning Unit.INSTANCE satisfies the Kotlin
                            // function type.
                            MyApplication.interstitialLoader.doOnNextAvailable(data -> {
                                if (data != null) {
                                    NotixInterstitial.Companion.show(data);
                                }
                                return Unit.INSTANCE;
                            });

                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(WatchAds.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                            TextView tv_point = dialogView.findViewById(R.id.wincointext);
                            Button btn_collect = dialogView.findViewById(R.id.collectid);
                            tv_point.setText("Congratulation \n You Win " + taskpoint + " Taka");
                            mBuilder.setView(dialogView);
                            final AlertDialog dialog_task = mBuilder.create();
                            dialog_task.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_task.show();
                            dialog_task.setCancelable(false);
                            btn_collect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog_task.dismiss();
                                    showads();

                                }
                            });


                        }
                    }
                    // This is a separate check rather than an else branch; watchcount 1 fails the
                    // greater-than-1 test above, so only one flow runs per tap.
                    if (watchcount == 1) {
                        MyApplication.interstitialLoader.doOnNextAvailable(data -> {
                            if (data != null) {
                                NotixInterstitial.Companion.show(data);
                            }
                            return Unit.INSTANCE;
                        });

                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(WatchAds.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        // This dialog has no point text, unlike the reward dialog used for the
                        // later positions.
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                        Button btn_collect = dialogView.findViewById(R.id.collectid);
                        mBuilder.setView(dialogView);
                        final AlertDialog dialog_task = mBuilder.create();
                        dialog_task.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_task.show();
                        dialog_task.setCancelable(false);
                        btn_collect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_task.dismiss();
                                // Leads to the click record and click timer instead of a task
                                // update.
                                showadsforclick();

                            }
                        });


                    }

                } else {
                    // Fixed message shown when the position is 0 or below.
                    Common.showToastMessage("\u0986\u09aa\u09a8\u09bf \u098f\u0995\u09ac\u09be\u09b0 \u0995\u09be\u099c\u099f\u09bf \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 . \u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0 \u0995\u09be\u099c\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09ac\u09bf\u09b0\u09a4\u09bf \u09b8\u09ae\u09df \u09b6\u09c7\u09b7 \u09b9\u0993\u09df\u09be \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8", MDToast.TYPE_SUCCESS, getApplicationContext());

                }
            }
        });
    }

    /**
     * Asks for a Notix interstitial and starts the impression timer at once; the timer does not
     * wait for the ad to show or close.
     */
    public void showads() {
        MyApplication.interstitialLoader.doOnNextAvailable(data -> {
            if (data != null) {
                NotixInterstitial.Companion.show(data);
            }
            return Unit.INSTANCE;
        });
        countdown();
    }

    /**
     * Same body as showads: a Notix interstitial followed by the impression timer.
     */
    public void showaplovinads() {
        MyApplication.interstitialLoader.doOnNextAvailable(data -> {
            if (data != null) {
                NotixInterstitial.Companion.show(data);
            }
            return Unit.INSTANCE;
        });
        countdown();
    }

    /**
     * Shows whatever loadedAd holds in a new AppLovin dialog; the display and load listeners are
     * attached after showAndRender, and their bodies are empty.
     */
    public void showImpression() {
        AppLovinInterstitialAdDialog appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinInterstitialAdDialog.showAndRender(loadedAd);
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        appLovinInterstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

    }

    /**
     * Shows a Notix interstitial, posts a click record for task type "5", and starts the click
     * timer without waiting for the record's response.
     */
    public void showadsforclick() {
        MyApplication.interstitialLoader.doOnNextAvailable(data -> {
            if (data != null) {
                NotixInterstitial.Companion.show(data);
            }
            return Unit.INSTANCE;
        });
        ClickRequest updateClickRequest = new ClickRequest();
        updateClickRequest.setTask_type("5");
        updateClickData(token, updateClickRequest);
        countdownforclick();
    }

    /**
     * Copies the ten link fields from a successful response; any reply dismisses the progress
     * dialog.
     */
    private void getLinks(String accessToken) {
        apiInterface.getLinks("bearer " + accessToken).enqueue(new Callback<LinkResponse>() {
            @Override
            public void onResponse(Call<LinkResponse> call, Response<LinkResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    LinkResponse linkDataResponse = response.body();
                    link1 = linkDataResponse.getData().getLink11();
                    link2 = linkDataResponse.getData().getLink12();
                    link3 = linkDataResponse.getData().getLink13();
                    link4 = linkDataResponse.getData().getLink14();
                    link5 = linkDataResponse.getData().getLink15();
                    link6 = linkDataResponse.getData().getLink16();
                    link7 = linkDataResponse.getData().getLink17();
                    link8 = linkDataResponse.getData().getLink18();
                    link9 = linkDataResponse.getData().getLink19();
                    link10 = linkDataResponse.getData().getLink20();
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());

                }
            }

            @Override
            public void onFailure(Call<LinkResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!" + t, MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Success only dismisses the progress dialog; the body is not read.
     */
    private void getAppUpdateData(String accessToken) {
        apiInterface.getAppUpdateInfo("bearer " + accessToken).enqueue(new Callback<AppUpdateResponse>() {
            @Override
            public void onResponse(Call<AppUpdateResponse> call, Response<AppUpdateResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());

                }
            }

            @Override
            public void onFailure(Call<AppUpdateResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!" + t, MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Success dismisses the dialog and shows a toast; onFailure does nothing, so it neither
     * dismisses the dialog nor shows a message.
     */
    private void getUserData(String accessToken) {
        apiInterface.getUserData("bearer " + accessToken).enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    Common.showToastMessage("Successful", MDToast.TYPE_SUCCESS, getApplicationContext());
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());

                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
            }
        });
    }

    private void getTaskData(String accessToken) {
        // The second argument selects task 5, the same type sent in the update and click requests.
        apiInterface.getTaskData("bearer " + accessToken,5).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    TaskResponse taskDataResponse = response.body();
                    // Break time is checked first, and no fields are filled in that branch, so
                    // watchcount stays 0 while the dialog waits for OK.
                    if (taskDataResponse.getData().isBreakTime()){
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(WatchAds.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);
                        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
                        mBuilder.setView(dialogView);
                        final AlertDialog dialog_taskbt = mBuilder.create();
                        dialog_taskbt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog_taskbt.show();
                        dialog_taskbt.setCancelable(false);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_taskbt.dismiss();
                                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }else {
                        // Label shows position over limit, for example "3 / 20".
                        tv_watchcount.setText(taskDataResponse.getData().getTaskCurrentPosition() + " / " + taskDataResponse.getData().getTaskLimit());
                        watchcount = taskDataResponse.getData().getTaskCurrentPosition();
                        watchLimit = taskDataResponse.getData().getTaskLimit();
                        impression_time = taskDataResponse.getData().getTaskImpressiontime();
                        click_time = taskDataResponse.getData().getTaskClicktime();
                        break_time = taskDataResponse.getData().getTaskBreaktime();
                        taskpoint = taskDataResponse.getData().getTaskPoint();
                        tv_notice.setText(taskDataResponse.getData().getTaskNotice());

                        VpnONOFF = taskDataResponse.getData().getTaskVpnOn();
                        vpnNotice = taskDataResponse.getData().getTaskVpnNotice();
                        // The task-off and VPN checks are independent ifs after the fields are
                        // filled, so both dialogs can appear at once, and each OK button leads to
                        // MainActivity.
                        if (taskDataResponse.getData().getTaskOn().equals(0)) {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(WatchAds.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);
                            Button btn_ok = dialogView.findViewById(R.id.btn_ok);
                            mBuilder.setView(dialogView);
                            final AlertDialog dialog_taskoff = mBuilder.create();
                            dialog_taskoff.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_taskoff.show();
                            dialog_taskoff.setCancelable(false);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog_taskoff.dismiss();
                                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }

                        // When the flag is 1, the user may stay only if checkvpn finds an active
                        // tunnel interface.
                        if (taskDataResponse.getData().getTaskVpnOn().equals(1)) {

                            if (!checkvpn()){
                                AlertDialog.Builder mBuilder = new AlertDialog.Builder(WatchAds.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);
                                TextView tv_wincoin_vpn1 = dialogView.findViewById(R.id.wincointext1);
                                // The dialog text comes from the server notice stored just above.
                                tv_wincoin_vpn1.setText(vpnNotice);
                                Button btn_ok1 = dialogView.findViewById(R.id.btn_ok);
                                mBuilder.setView(dialogView);
                                final AlertDialog dialog_vpn = mBuilder.create();
                                dialog_vpn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog_vpn.show();
                                dialog_vpn.setCancelable(false);
                                btn_ok1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog_vpn.dismiss();
                                        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            }
                        }


                    }



                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    // Logs the error body for debugging alongside the toast.
                    Log.d("tag", "onResponse: " + response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                // Covers network failures and any conversion error raised before a response
                // exists.
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }
    /**
     * Posts a task update; on success the server's returned position becomes the new watchcount,
     * and the label pairs it with the locally held watchLimit.
     */
    private void updateTaskData(String accessToken,UpdateTaskRequest updateTaskRequest) {
        apiInterface.updateTaskData("bearer " + accessToken,updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    UpdateTaskResponse updateTaskResponse = response.body();
                    // This reassignment is what moves the tap flow forward, because the next tap
                    // branches on this value.
                    watchcount = updateTaskResponse.getData().getPosition();
                    tv_watchcount.setText(updateTaskResponse.getData().getPosition() + " / " + watchLimit);


                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                // onFailure only shows a toast; watchcount keeps its old value and the progress
                // dialog is not dismissed here.
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Posts a click record; on success the button is disabled, and the click timer's finish does
     * not enable it again, so it stays disabled for this activity instance.
     */
    private void updateClickData(String accessToken,ClickRequest clickRequest) {
        apiInterface.updateClickData("bearer " + accessToken,clickRequest).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    llwatchnow.setEnabled(false);
                    llwatchnow.setClickable(false);
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<ClickResponse> call, Throwable t) {
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    void countdown() {
        // The duration is impression_time seconds, with a tick each second; for example, 30 gives
        // 30000 ms.
        countDownTimer = new CountDownTimer(1000 * impression_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so a tick with 29400 ms left shows 29.
                String secondLeft = String.valueOf((millisUntilFinished / 1000));
                isRunning = true;
                tv_watchvideo.setText(secondLeft);
                // Disabling on each tick keeps extra taps from starting overlapping timers while
                // the countdown runs.
                llwatchnow.setEnabled(false);
                llwatchnow.setClickable(false);
            }

            @Override
            public void onFinish() {

                isRunning = false;
                tv_watchvideo.setText("Watch Ads");
                // The button is enabled again before the update is sent, so a tap can happen
                // before the new position arrives.
                llwatchnow.setEnabled(true);
                llwatchnow.setClickable(true);
                //Codes for watch ad
                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("5");
                updateTaskRequest.setPoint(String.valueOf(taskpoint));
                // The position field is sent as watchLimit, the task limit, and the point as
                // taskpoint; String.valueOf of a null taskpoint yields "null".
                updateTaskRequest.setPosition(String.valueOf(watchLimit));
                updateTaskData(token,updateTaskRequest);
                // The notification and toast fire without waiting for the update response.
                Notice.showTaaskNotificaion(getApplicationContext(),taskpoint);
                Toast.makeText(getApplicationContext(),"\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !! \n \u0986\u09aa\u09a8\u09bf \u098f\u09b0 \u09aa\u09b0\u09c7\u09b0 \u0995\u09be\u099c\u099f\u09bf \u0995\u09b0\u09c1\u09a8 \u0964 ",Toast.LENGTH_SHORT).show();
                // Loads a fresh AppLovin interstitial into loadedAd for the next AppLovin
                // position.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService()
                        .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                            @Override
                            public void adReceived(AppLovinAd appLovinAd) {
                                loadedAd = appLovinAd;
                            }

                            @Override
                            public void failedToReceiveAd(int i) {

                            }
                        });

            }
        }.start();
    }

    void countdownforclick() {
        // The duration is click_time parsed as seconds; for example, "45" gives 45000 ms.
        countDownTimer = new CountDownTimer(1000 * Long.parseLong(click_time), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String secondLeft = String.valueOf((millisUntilFinished / 1000));
                isRunning = true;
                tv_watchvideo.setText(secondLeft);
                llwatchnow.setEnabled(false);
                llwatchnow.setClickable(false);

            }

            @Override
            public void onFinish() {
                // Resets the label and the flag but leaves the button disabled, unlike the
                // impression timer's finish.
                isRunning = false;
                tv_watchvideo.setText("Watch Ads");
                Notice.showTaaskNotificaion(getApplicationContext(),taskpoint);
                Toast.makeText(getApplicationContext(),"\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !! \n \u0986\u09aa\u09a8\u09bf \u098f\u09b0 \u09aa\u09b0\u09c7\u09b0 \u0995\u09be\u099c\u099f\u09bf \u0995\u09b0\u09c1\u09a8 \u0964 ",Toast.LENGTH_SHORT).show();

            }
        }.start();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home arrow takes the same path as the back key, including the timer cancel and
            // the ad.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Canceling stops onFinish, so an impression timer left early never sends its task update.
        if (isRunning) {
            countDownTimer.cancel();
        }
        // This replaces the default back handling: it opens MainActivity, finishes this activity,
        // and then shows the AppLovin interstitial from loadedAd.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
        showAplovinads();
    }

    @Override
    protected void onResume() {
        // No state is reloaded on resume; task data comes only from the call in onCreate.
        super.onResume();
    }
    // A VPN is treated as active when a "tun0" interface is up
    public boolean checkvpn() {
        List<String> networkList = new ArrayList<>();
        // Any exception while listing interfaces is ignored; the list then holds only the names
        // collected so far, or none, and the check returns false if "tun0" is absent.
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
     * Same steps as showImpression: shows loadedAd in a new AppLovin dialog with empty listeners.
     */
    public void showAplovinads() {

        AppLovinInterstitialAdDialog appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinInterstitialAdDialog.showAndRender(loadedAd);
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        appLovinInterstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
            }
            @Override
            public void failedToReceiveAd(int i) {
            }
        });
    }


}

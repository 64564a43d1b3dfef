/*
 * Shows up to ten link tasks as cards, opens a tapped card's link in an outside app, and reports
 * the task to the backend after a countdown whose length the server sets. onCreate starts two
 * requests in parallel: getVideoTaskData fills link1..link10 from the server list, and getTaskData
 * reads the task settings (timers, point, notice). getTaskData may also block the screen with a
 * dialog for break time, tasks switched off, or a required VPN. Cards 1 to 9 use impression_time
 * and updateTaskData, while card 10 uses click_time and updateClickData. Completion flags Y1..Y10
 * are kept in the "userData" SharedPreferences, and onResume hides the matching cards, so a used
 * card stays hidden across restarts until getTaskData clears the flags.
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

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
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

public class YoutubeActivity extends AppCompatActivity {
    /**
     * Built in onCreate as non-cancelable and dismissed in the success, error and failure paths of
     * all four network methods.
     */
    private ProgressDialog progressDialog;
    ScrollView scrollView;

    SharedPreferences sharedPreferences;
    /**
     * Shared by the card click handlers and the network callbacks; every write is followed by
     * apply(), which saves to disk asynchronously.
     */
    SharedPreferences.Editor editor;

    ApiInterface apiInterface;

    RecyclerView recyclerview;
    private LinearLayoutManager linearLayoutManager;
    private VideoTaskListAdapter videoTaskListAdapter;
    LinearLayout rlMain;

    /**
     * link1..link10 stay null until getVideoTaskData succeeds. Each click handler returns early on
     * a null link, so a tap before the response, or on a card past the list size, does nothing.
     * taskdollar is the point value as text from getTaskPoint.
     */
    private String link1, link2, link3, link4,link5,link6,link7,link8,link9,link10, taskdollar;
    String token, link,notice,vpnNotice;
    /**
     * All three are in seconds; the countdown methods multiply by 1000, so an impression_time of
     * 30 gives a 30000 ms timer.
     */
    long impression_time,click_time,break_time;
    /**
     * watchcount starts as the server's current task position and is replaced by the position
     * returned from updateTaskData.
     */
    int watchLimit , watchcount,pointcount,positionat,link_id;
    float dollarcount;
    /**
     * Cached copies of the preference keys "Y1".."Y10", read in onResume to decide which cards to
     * hide.
     */
    private boolean Y1,Y2,Y3,Y4,Y5,Y6,Y7,Y8,Y9,Y10;

    TextView tv_notice;
    CardView cv_task1,cv_task2,cv_task3,cv_task4,cv_task5,cv_task6,cv_task7,cv_task8,cv_task9,cv_task10;
    List<VideoLinkData> videoTaskDataList;
    private  InterstitialAd mInterstitialAd ;
    /**
     * Holds the timer most recently started by either countdown method. It is cancelled in
     * onBackPressed and onResume only while isRunning is true, because it stays null until the
     * first card tap.
     */
    CountDownTimer countDownTimer;
    /**
     * Set from getTaskVpnOn; the VPN check in getTaskData reads the response value directly.
     */
    int VpnONOFF =0;
    private com.applovin.sdk.AppLovinAd loadedAd;
    private RewardedAd rewardedAd;

    boolean isFromWebView = false;
    /**
     * isRunning becomes true on the first tick and false in onFinish. isTaskFininsh is set once
     * the click endpoint returns any successful HTTP response.
     */
    boolean isRunning  = false,isTaskFininsh=false;
    /**
     * Sets up the toolbar, preloads two interstitial ads, reads the saved token and starts both
     * data requests before wiring the ten card click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Preloads an AppLovin interstitial into loadedAd for showAplovinads; if the load fails,
        // loadedAd stays null.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
            }
            @Override
            public void failedToReceiveAd(int i) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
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
                        // Clearing the field on failure makes onBackPressed skip showing the ad.
                        mInterstitialAd = null;
                    }
                });





        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");







        // Same preferences file that onResume reads. getString returns null when no token was
        // saved, and the auth header then becomes the text "bearer null".
        sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
        editor =sharedPreferences.edit();
        token = sharedPreferences.getString("token", null);

        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);

        rlMain = findViewById(R.id.rlMain);
        scrollView=findViewById(R.id.scrollView);
        cv_task1 =findViewById(R.id.cv_task1);
        cv_task2 =findViewById(R.id.cv_task2);
        cv_task3 =findViewById(R.id.cv_task3);
        cv_task4 =findViewById(R.id.cv_task4);
        cv_task5 =findViewById(R.id.cv_task5);
        cv_task6 =findViewById(R.id.cv_task6);
        cv_task7 =findViewById(R.id.cv_task7);
        cv_task8 =findViewById(R.id.cv_task8);
        cv_task9 =findViewById(R.id.cv_task9);
        cv_task10 =findViewById(R.id.cv_task10);
        tv_notice =findViewById(R.id.tv_notice);

        videoTaskDataList = new ArrayList<>();
        // Both calls are asynchronous and their responses may arrive in either order; each writes
        // its own fields, so neither depends on the other.
        getVideoTaskData(token);
        getTaskData(token);

        // Cards 1 to 9 all follow this sequence: ignore the tap if the link is null, open the link
        // with ACTION_VIEW, start the impression countdown, hide the card, then save its flag at
        // once. The timer runs while the user is in the opened app. Coming back early triggers
        // onResume, which cancels it, so no report is sent, but the card stays hidden because its
        // flag is already saved.
        cv_task1.setOnClickListener(view -> {
            if (link1 == null) return;
            Uri uri = Uri.parse(link1);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task1.setVisibility(View.GONE);
            editor.putBoolean("Y1",true);
            editor.apply();
        });
        cv_task2.setOnClickListener(view -> {
            if (link2 == null) return;
            Uri uri = Uri.parse(link2);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task2.setVisibility(View.GONE);
            editor.putBoolean("Y2",true);
            editor.apply();
        });
        cv_task3.setOnClickListener(view -> {
            if (link3 == null) return;
            Uri uri = Uri.parse(link3);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task3.setVisibility(View.GONE);
            editor.putBoolean("Y3",true);
            editor.apply();
        });
        cv_task4.setOnClickListener(view -> {
            if (link4 == null) return;
            Uri uri = Uri.parse(link4);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task4.setVisibility(View.GONE);
            editor.putBoolean("Y4",true);
            editor.apply();
        });
        cv_task5.setOnClickListener(view -> {
            if (link5 == null) return;
            Uri uri = Uri.parse(link5);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task5.setVisibility(View.GONE);
            editor.putBoolean("Y5",true);
            editor.apply();
        });
        cv_task6.setOnClickListener(view -> {
            if (link6 == null) return;
            Uri uri = Uri.parse(link6);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task6.setVisibility(View.GONE);
            editor.putBoolean("Y6",true);
            editor.apply();
        });
        cv_task7.setOnClickListener(view -> {
            if (link7 == null) return;
            Uri uri = Uri.parse(link7);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task7.setVisibility(View.GONE);
            editor.putBoolean("Y7",true);
            editor.apply();
        });


        cv_task8.setOnClickListener(view -> {
            if (link8 == null) return;
            Uri uri = Uri.parse(link8);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task8.setVisibility(View.GONE);
            editor.putBoolean("Y8",true);
            editor.apply();
        });
        cv_task9.setOnClickListener(view -> {
            if (link9 == null) return;
            Uri uri = Uri.parse(link9);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            countdownForvisittask();
            cv_task9.setVisibility(View.GONE);
            editor.putBoolean("Y9",true);
            editor.apply();
        });
        // Y10 is only stored once the server confirms the click in updateClickData
        cv_task10.setOnClickListener(view -> {
            if (link10 == null) return;
            Uri uri = Uri.parse(link10);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            // Card 10 uses the click timer and the click endpoint instead of the impression timer
            // and the task update.
            countdownForvisittaskclick();
            cv_task10.setVisibility(View.GONE);
        });




    }



    /**
     * Fetches the settings for task type 2. On break time it shows a dialog that leads to
     * ExtraIncomeActivity and clears all ten flags. Otherwise it stores the timers, point, limit
     * and notice, then checks the off and VPN conditions.
     */
    private void getTaskData(String token) {
        apiInterface.getTaskData("bearer "+token,2).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();
                    if (taskResponse.getData().isBreakTime()){
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(YoutubeActivity.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);
                        Button btn_ok = dialogView.findViewById(R.id.btn_ok);
                        dialogBuilder.setView(dialogView);
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        alertDialog.setCancelable(false);

                        // The OK button is the only way out of this non-cancelable dialog; it
                        // opens ExtraIncomeActivity and closes this screen.
                        btn_ok.setOnClickListener(view -> {
                            alertDialog.dismiss();
                            startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
                            finish();
                        });

                        // Clearing every flag lets all cards show again the next time the activity
                        // is created and onResume runs.
                        editor.putBoolean("Y1",false);
                        editor.putBoolean("Y2",false);
                        editor.putBoolean("Y3",false);
                        editor.putBoolean("Y4",false);
                        editor.putBoolean("Y5",false);
                        editor.putBoolean("Y6",false);
                        editor.putBoolean("Y7",false);
                        editor.putBoolean("Y8",false);
                        editor.putBoolean("Y9",false);
                        editor.putBoolean("Y10",false);
                        editor.apply();

                    }else{

                        watchcount = taskResponse.getData().getTaskCurrentPosition();
                        watchLimit = taskResponse.getData().getTaskLimit();
                        taskdollar = taskResponse.getData().getTaskPoint();

                        impression_time = taskResponse.getData().getTaskImpressiontime();
                        // Click time arrives as text and is parsed with Long.parseLong, so it must
                        // be a plain decimal integer string such as "15".
                        click_time = Long.parseLong(taskResponse.getData().getTaskClicktime());
                        break_time = taskResponse.getData().getTaskBreaktime();
                        notice = taskResponse.getData().getTaskNotice();
                        tv_notice.setText(taskResponse.getData().getTaskNotice());
                        VpnONOFF = taskResponse.getData().getTaskVpnOn();
                        vpnNotice=taskResponse.getData().getTaskVpnNotice();


                        // Once the server position reaches 10 or more, all flags are cleared.
                        // Cards already hidden in this instance stay hidden, because onResume only
                        // ever sets GONE and never sets VISIBLE; they reappear only in a new
                        // instance.
                        if (watchcount>=10){
                            editor.putBoolean("Y1",false);
                            editor.putBoolean("Y2",false);
                            editor.putBoolean("Y3",false);
                            editor.putBoolean("Y4",false);
                            editor.putBoolean("Y5",false);
                            editor.putBoolean("Y6",false);
                            editor.putBoolean("Y7",false);
                            editor.putBoolean("Y8",false);
                            editor.putBoolean("Y9",false);
                            editor.putBoolean("Y10",false);
                            editor.apply();
                        }

                        // This check and the VPN check below are separate ifs rather than else-if,
                        // so both dialogs can open one above the other. A task-on value of 0 means
                        // tasks are switched off.
                        if (taskResponse.getData().getTaskOn().equals(0)){
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(YoutubeActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                            Button btn_ok = dialogView.findViewById(R.id.btn_ok);

                            dialogBuilder.setView(dialogView);
                            final androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);

                            btn_ok.setOnClickListener(view -> {
                                alertDialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
                                finish();

                            });


                        }

                        // A value of 1 means a VPN is required; when checkvpn finds none, the
                        // dialog shows the server's vpnNotice text.
                        if (taskResponse.getData().getTaskVpnOn().equals(1)){
                            if (!checkvpn()){
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(YoutubeActivity.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);
                                TextView wincointext1 = (TextView) dialogView.findViewById(R.id.wincointext1);
                                wincointext1.setText(vpnNotice);
                                Button btn_ok = dialogView.findViewById(R.id.btn_ok);

                                dialogBuilder.setView(dialogView);
                                final androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.show();
                                alertDialog.setCancelable(false);

                                btn_ok.setOnClickListener(view -> {
                                    alertDialog.dismiss();

                                    startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
                                    finish();

                                });

                            }


                        }

                    }


                }else{
                    progressDialog.dismiss();
                    // The toast appends the errorBody object's string form to the message, not the
                    // parsed body text.
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }


    /**
     * Maps the first ten list entries to link1..link10 by index; entries past the tenth are
     * ignored. For example, a list of 3 sets link1 to link3 and leaves link4 to link10 null, so
     * taps on cards 4 to 10 are ignored.
     */
    private void getVideoTaskData(String token) {
        apiInterface.getYoutubeLinks("bearer "+token).enqueue(new Callback<VideoLinkResponse>() {
            @Override
            public void onResponse(Call<VideoLinkResponse> call, Response<VideoLinkResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    VideoLinkResponse videoLinkResponse = response.body();
                    videoTaskDataList = videoLinkResponse.getData();
                    if (videoTaskDataList.size() > 0){
                        link1 = videoTaskDataList.get(0).getLink();
                        link2 = videoTaskDataList.size() > 1 ? videoTaskDataList.get(1).getLink() : null;
                        link3 =videoTaskDataList.size() > 2 ? videoTaskDataList.get(2).getLink() : null;
                        link4 = videoTaskDataList.size() > 3 ? videoTaskDataList.get(3).getLink() : null;
                        link5 = videoTaskDataList.size() > 4 ? videoTaskDataList.get(4).getLink() : null;
                        link6 = videoTaskDataList.size() > 5 ? videoTaskDataList.get(5).getLink() : null;
                        link7 = videoTaskDataList.size() > 6 ? videoTaskDataList.get(6).getLink() : null;
                        link8 = videoTaskDataList.size() > 7 ? videoTaskDataList.get(7).getLink() : null;
                        link9 = videoTaskDataList.size() > 8 ? videoTaskDataList.get(8).getLink() : null;
                        link10 = videoTaskDataList.size() > 9 ? videoTaskDataList.get(9).getLink() : null;


                    }else {
                        progressDialog.dismiss();
                    }

                }else{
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
    /**
     * Reports a finished impression task; on success, watchcount takes the position the server
     * returns.
     */
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {
        apiInterface.updateTaskData("bearer "+token, updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    UpdateTaskResponse updateResponse = response.body();
                    watchcount = updateResponse.getData().getPosition();



                }else{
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

    private void updateClickData(String token, ClickRequest clickRequest) {
        apiInterface.updateClickData("bearer "+token, clickRequest).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    // Only a body whose success flag is true saves Y10, so a rejected click lets
                    // card 10 show again the next time the activity is created.
                    if (response.body().isSuccess()){
                        editor.putBoolean("Y10",true);
                        editor.apply();

                    }

                    isTaskFininsh=true;
                }else{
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
     * Runs for impression_time seconds with a one-second tick, showing a toast of the whole
     * seconds left on each tick. For example, 20 seconds shows about 20, 19, and so on down to 1,
     * then onFinish sends the update and shows a completion toast.
     */
    void countdownForvisittask() {
        countDownTimer = new CountDownTimer(impression_time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String s = String.valueOf(millisUntilFinished/1000);
                Toast.makeText(YoutubeActivity.this,s+" সেকেন্ড অপেক্ষা করুন",Toast.LENGTH_SHORT).show();
                isRunning = true;
                isFromWebView=true;
            }

            @Override
            public void onFinish() {
                isRunning = false;
                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("2");
                updateTaskRequest.setPoint(String.valueOf(taskdollar));
                // The request sends the task type "2", the point text, and watchLimit as the
                // position value.
                updateTaskRequest.setPosition(String.valueOf(watchLimit));

                updateTaskData(token,updateTaskRequest);
                // The local notification is posted as soon as the request is queued, before any
                // server reply.
                Notice.showSimpleNotificaion(getApplicationContext(),taskdollar);

                Toast.makeText(getApplicationContext(),"আপনার কাজ শেষ",Toast.LENGTH_SHORT).show();



            }
        }.start();
    }
    /**
     * Same countdown as above, but it uses click_time and sends a ClickRequest that carries only
     * the task type.
     */
    void countdownForvisittaskclick() {
        countDownTimer = new CountDownTimer(click_time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String s = String.valueOf(millisUntilFinished/1000);
                Toast.makeText(YoutubeActivity.this,s+" সেকেন্ড অপেক্ষা করুন",Toast.LENGTH_SHORT).show();
                isRunning = true;
                isFromWebView=true;
            }

            @Override
            public void onFinish() {
                isRunning = false;
                ClickRequest clickRequest = new ClickRequest();
                clickRequest.setTask_type("2");

                updateClickData(token,clickRequest);
                Notice.showSimpleNotificaion(getApplicationContext(),taskdollar);

                Toast.makeText(getApplicationContext(),"আপনার কাজ শেষ",Toast.LENGTH_SHORT).show();



            }
        }.start();
    }

    /**
     * Schedules a one-shot wall-clock alarm that wakes the device and broadcasts to AlarmReceiver1
     * after delaySeconds. Request code 0 with the same intent yields the same PendingIntent, so a
     * new call replaces any earlier alarm. For example, 60 sets the trigger to now plus 60000 ms.
     */
    private void setAlarm(long delaySeconds) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = new Intent(this, AlarmReceiver1.class);
        notificationIntent.setAction("com.yourapp.ALARM_ACTION1");

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_MUTABLE
            );
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_MUTABLE
            );
        }
        long triggerTime = System.currentTimeMillis() + (delaySeconds * 1000);

        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it follows the same timer cancel and
        // navigation path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back behavior instead of calling super: it stops a running countdown so
     * no report is sent, goes to ExtraIncomeActivity, finishes, and then shows the Google
     * interstitial if one loaded.
     */
    @Override
    public void onBackPressed() {
        if (isRunning){
            countDownTimer.cancel();
        }
        startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
        finish();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }



    }

    /**
     * Runs on first start and each time the user comes back from an opened link. Returning cancels
     * a countdown that is still running, then reloads the ten flags and hides every card whose
     * flag is true.
     */
    @Override
    public void onResume() {
        if (isRunning){
            countDownTimer.cancel();
        }
        // Reads the same "userData" file as the editor, so flags saved by click handlers and
        // callbacks are visible here.
        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        Y1=sharedPreferences.getBoolean("Y1",false);
        Y2=sharedPreferences.getBoolean("Y2",false);
        Y3=sharedPreferences.getBoolean("Y3",false);
        Y4=sharedPreferences.getBoolean("Y4",false);
        Y5=sharedPreferences.getBoolean("Y5",false);
        Y6=sharedPreferences.getBoolean("Y6",false);
        Y7=sharedPreferences.getBoolean("Y7",false);
        Y8=sharedPreferences.getBoolean("Y8",false);
        Y9=sharedPreferences.getBoolean("Y9",false);
        Y10=sharedPreferences.getBoolean("Y10",false);
        if (Y1){
            cv_task1.setVisibility(View.GONE);
        }


        if (Y2){
            cv_task2.setVisibility(View.GONE);
        }

        if (Y3){
            cv_task3.setVisibility(View.GONE);
        }
        if (Y4){
            cv_task4.setVisibility(View.GONE);
        }
        if (Y5){
            cv_task5.setVisibility(View.GONE);
        }
        if (Y6){
            cv_task6.setVisibility(View.GONE);
        }
        if (Y7){
            cv_task7.setVisibility(View.GONE);
        }
        if (Y8){
            cv_task8.setVisibility(View.GONE);
        }
        if (Y9){
            cv_task9.setVisibility(View.GONE);
        }
        if (Y10){
            cv_task10.setVisibility(View.GONE);
        }


        super.onResume();
    }

    // A VPN is assumed to be active when a "tun0" interface is up
    public boolean checkvpn(){
        // Collects the names of interfaces that are up; any exception while listing them is
        // ignored, which leaves the list partial or empty and makes the result false.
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
     * Shows the preloaded AppLovin ad in an interstitial dialog; the display and load listeners
     * are attached after showAndRender and have empty bodies.
     */
    public void showAplovinads() {
        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(YoutubeActivity.this),YoutubeActivity.this);
        interstitialAdDialog.showAndRender(loadedAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });

        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

    }
}

/*
 * Runs a scratch-card reward screen. On start it shows a blocking progress dialog, fetches task
 * state for task type 8 with the saved bearer token, and preloads AppLovin and StartApp
 * interstitials. Scratching a card fully sends onScratchComplete into a branch chosen by the
 * server-given position; collecting the reward starts a countdown, from impression time for point
 * cards or from click time once the position-1 ad is clicked. Fields filled by getTaskData
 * (position, limit, points, times) are read by every later step, so they keep their defaults until
 * that response arrives. The impression countdown reports progress to the server, and both
 * countdowns put a fresh card up through setcardImage when they finish.
 */
package com.zentetec.viewtaka.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.iwgang.countdownview.CountdownView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.SettingsResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchCard2 extends AppCompatActivity implements ScratchListener {

    /**
     * Retrofit service built in initViews; every request method calls through it, so none of them
     * can run before initViews.
     */
    ApiInterface apiInterface;
    CountdownView mCountdownView;
    ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    int point;

    Timer swipeTimer;
    TimerTask task;
    private ProgressDialog progressDialog;
    int totalCard = 11;

    TextView card_left,timer,tv_scratch_point,tv_getbonus,tv_dollar,tv_point;
    private AppLovinAd loadedAd;
    /**
     * currentScratch is the position the server returned and picks the dialog in onScratchComplete
     * (1, above 1, or 0 and below); scratchLimit is only displayed and sent back.
     */
    int currentScratch,scratchLimit;

    /**
     * Kept as the server's string and parsed to seconds in countdownforclick, where a non-numeric
     * value throws NumberFormatException.
     */
    String click_time;

    /**
     * Index into SKETCH, raised by one on each collect and wrapped back to 0 in setcardImage once
     * it reaches SKETCH.length (4).
     */
    int sketch=0;

    Runnable Update;
    Handler handler;
    String token;

    ScratchCardLayout scratchCardLayout;
    private StartAppAd startAppAd;

    /**
     * Both in seconds from the server; impression_time is multiplied by 1000 for the countdown,
     * break_time is only stored.
     */
    long break_time,impression_time;
    /**
     * Holds whichever timer started last; isRunning is set true on its ticks and false on finish,
     * and guards the cancel calls on leaving the screen.
     */
    CountDownTimer countDownTimer;
    boolean isRunning = false;
float dollar_for_install,dollarcount;
TextView notice;

/**
 * Point amount as the server's string; shown in the reward dialogs and the toast, and sent back in
 * the update request.
 */
String taskpoint;

    /**
     * Four identical entries; only the array length matters, which bounds sketch to 0..3.
     */
    private static final Integer[] SKETCH = {
            R.drawable.ic_scratch,
            R.drawable.ic_scratch,
            R.drawable.ic_scratch,
            R.drawable.ic_scratch
    };

    ImageView btnBack;
    /**
     * initViews runs before initSketch, so the task request and ad loads are already under way
     * when the scratch card is bound to this listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        initViews();
        initSketch();
    }
    /**
     * The up arrow cancels a running countdown first so its onFinish does not report progress or
     * touch views after the screen has been left for MainActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (isRunning) {
                countDownTimer.cancel();
            }
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the views, starts the task request and preloads both ad networks; the progress dialog
     * is shown before the request so each callback path can dismiss it.
     */
    private void initViews() {
        card_left=findViewById(R.id.card_left);
        timer=findViewById(R.id.timer);
        tv_scratch_point=findViewById(R.id.tv_scratch_point);
        tv_getbonus=findViewById(R.id.tv_getbonus);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        // Not cancelable, so the screen stays blocked until getTaskData's callback dismisses it.
        progressDialog.show();

        SharedPreferences sp = getSharedPreferences("userData", Context.MODE_PRIVATE);
        token = sp.getString("token", null);

        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        getTaskData(token);
        // Preloads an AppLovin interstitial into loadedAd; on failure loadedAd keeps its previous
        // value, which is null on first load.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        } );
        // The StartApp instance loaded here is the one showadsforclick uses, so its click listener
        // can be attached.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        // The bonus link leaves this screen for WatchAds and finishes it.
        tv_getbonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startActivity(new Intent(getApplicationContext(),WatchAds.class));
                finish();
            }
        });



    }
    /**
     * Binds this activity as the scratch listener and puts the first card up.
     */
    private void initSketch() {
        scratchCardLayout = findViewById(R.id.scratchCard);
        scratchCardLayout.setScratchListener(this);
        setcardImage();

    }

    /**
     * Chooses the reward by currentScratch: position 1 shows the dollar dialog whose collect opens
     * a click ad; any position above 1 shows the point dialog whose collect starts the impression
     * countdown; 0 or below only shows a toast. Example: position 5 shows a StartApp ad and "You
     * Win <taskpoint> point".
     */
    @Override
    public void onScratchComplete() {
        scratchCardLayout._$_clearFindViewByIdCache();
        // Scratching stays off until setcardImage re-enables it at the end of a countdown, so the
        // same card cannot be collected twice.
        scratchCardLayout.setScratchEnabled(false);
        if(currentScratch>0) {
            tv_scratch_point.setVisibility(View.VISIBLE);

            if (currentScratch > 1) {
                // Positions 3, 5 and 9 take this branch and every other position above 1 takes the
                // else branch; both show the same StartApp ad and point dialog.
                if (currentScratch == 3 || currentScratch==5 || currentScratch==9){
                    StartAppAd.showAd(ScratchCard2.this.getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard2.this);
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);

                    TextView wincointext = (TextView) dialogView.findViewById(R.id.wincointext);
                    final Button collectid = (Button) dialogView.findViewById(R.id.collectid);
                    wincointext.setText("Congratulation \n You Win " + taskpoint + " point");

                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    // Transparent window background so only the inflated layout's own shape shows.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    collectid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // Moving sketch on before showads means the next card drawn when the
                            // countdown ends uses the next index.
                            sketch++;
                            showads();
                        }
                    });
                    alertDialog.show();

                }
                else {
                    StartAppAd.showAd(ScratchCard2.this.getApplicationContext());
                    AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard2.this);
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);

                    TextView wincointext = (TextView) dialogView.findViewById(R.id.wincointext);
                    final Button collectid = (Button) dialogView.findViewById(R.id.collectid);
                    wincointext.setText("Congratulation \n You Win " + taskpoint+ " point");

                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    alertDialog.setCancelable(false);
                    collectid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            alertDialog.dismiss();
                            sketch++;
                            showads();

                        }
                    });

                    alertDialog.show();

                }

            }

            // Position 1 uses the dollar layout; its collect shows the StartApp ad with a
            // listener, and the reward only proceeds if that ad is clicked.
            if (currentScratch == 1) {
                StartAppAd.showAd(ScratchCard2.this.getApplicationContext());
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);

                final Button collectid = (Button) dialogView.findViewById(R.id.collectid);

                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        alertDialog.dismiss();
                        sketch++;
                        // Unlike the point path, no countdown starts here; showadsforclick starts
                        // one only from its adClicked callback.
                        showadsforclick();
                        Toast.makeText(getApplicationContext(), "Click This Ad ", Toast.LENGTH_SHORT).show();
                    }
                });

                alertDialog.show();

            }
        }
        else {
            // No countdown is started on this path, so scratching stays disabled.
            MDToast.makeText(getApplicationContext(),"No More for Now,Wait for finish the timer",MDToast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onScratchProgress(final ScratchCardLayout scratchCardLayout, final int i) {

    }

    @Override
    public void onScratchStarted() {

    }

    /**
     * Clears the scratched layer, wraps sketch (4 becomes 0), re-enables scratching and sets the
     * cover drawable for the index; every case uses the same drawable.
     */
    private void setcardImage() {
        scratchCardLayout.resetScratch();

        if (sketch == SKETCH.length) {
            sketch = 0;
        }
        scratchCardLayout.setScratchEnabled(true);
        genarateRandom();


        Math.random();

        // sketch is always 0..3 here because of the wrap above.
        switch (sketch) {
            case 0:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch));
                break;

            case 1:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch));
                break;

            case 2:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch));
                break;

            case 3:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch));
                break;

        }
        Log.i("123321", "current:"+sketch);

    }

    private void genarateRandom() {
    }




    /**
     * Loads task type 8 state. A break-time response shows the end time and sends the user back to
     * MainActivity; otherwise it fills position, limit, points and times, and a task switched off
     * (getTaskOn equal to 0) shows a dialog that also returns to MainActivity.
     */
    private void getTaskData(String accessToken) {
        apiInterface.getTaskData("bearer " + accessToken, 8).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();
                    // The body is read without a null check, relying on a successful response
                    // always carrying data.
                    if (taskResponse.getData().isBreakTime()) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ScratchCard2.this);
                        builder.setTitle("Info");
                        builder.setMessage("Please Wait till : " + taskResponse.getData().getEndTime());
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();

                            }
                        });

                        android.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        Common.showToastMessage(taskResponse.getMessage(), MDToast.TYPE_SUCCESS, getApplicationContext());
                    } else {

                        // Shows progress as "position / limit", e.g. "3 / 10".
                        card_left.setText(taskResponse.getData().getTaskCurrentPosition()+" / " +taskResponse.getData().getTaskLimit());
                        currentScratch = taskResponse.getData().getTaskCurrentPosition();
                        scratchLimit = taskResponse.getData().getTaskLimit();
                        taskpoint = taskResponse.getData().getTaskPoint();
                        impression_time = taskResponse.getData().getTaskImpressiontime();
                        click_time = taskResponse.getData().getTaskClicktime();
                        break_time = taskResponse.getData().getTaskBreaktime();
                        tv_scratch_point.setText("You won  "+taskpoint + "\nPoint!");

                        // getTaskOn is compared with equals(0), so it must return a boxed Integer
                        // for the off case to match.
                        if (taskResponse.getData().getTaskOn().equals(0)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard2.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                            final Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);

                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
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
                    progressDialog.dismiss();
                    // The error body object is appended to the toast text as is.
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }
    private void getSettingsData(String accessToken) {
        apiInterface.getSettingsInfo("bearer " + accessToken).enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    SettingsResponse settingsResponse = response.body();

                    dollar_for_install = Float.parseFloat(settingsResponse.getData().getClickDollar());

                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Sends the update and, on success, replaces currentScratch with the server's returned
     * position and redraws the counter against the scratchLimit kept from getTaskData.
     */
    private void updateTaskData(String accessToken, UpdateTaskRequest request) {
        apiInterface.updateTaskData("bearer " + accessToken, request).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    UpdateTaskResponse taskResponse = response.body();

                    // This overwrites the local increment made in countdown's onFinish, so the
                    // server's position is what the next scratch branches on.
                    currentScratch = taskResponse.getData().getPosition();
                    card_left.setText(taskResponse.getData().getPosition()+ " / " +scratchLimit);

                    Common.showToastMessage("Successful", MDToast.TYPE_SUCCESS, getApplicationContext());



                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Records an ad click; on success the toast shows the server's own message.
     */
    private void updateClickData(String accessToken, ClickRequest request) {
        apiInterface.updateClickData("bearer " + accessToken, request).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                      Common.showToastMessage(response.body().getMessage(), MDToast.TYPE_SUCCESS, getApplicationContext());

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


    /**
     * Starts the impression countdown and shows a StartApp interstitial through the static call,
     * which needs no preloaded instance.
     */
    public void showads() {
        countdown();

        StartAppAd.showAd(getApplicationContext());

    }

    public void showaplovinads() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), ScratchCard2.this );
        interstitialAd.showAndRender( loadedAd );
        interstitialAd.setAdDisplayListener( new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(final AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(final AppLovinAd appLovinAd) {

            }
        } );
        interstitialAd.setAdLoadListener( new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        } );
        countdown();
    }

    /**
     * Shows the preloaded StartApp ad; only adClicked reports the click (task type "8") and starts
     * the click countdown, so if the ad is closed or not shown nothing further happens and
     * scratching stays disabled.
     */
    public void showadsforclick() {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {

            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {
                ClickRequest request = new ClickRequest();
                request.setTask_type("8");
                updateClickData(token,request);
                countdownforclick();
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }
        });

    }
    /**
     * Counts down impression_time seconds in one-second ticks, showing the whole seconds
     * remaining; e.g. impression_time 10 gives a 10000 ms timer. On finish it hides the reward
     * views, raises currentScratch, reports the task and puts a new card up.
     */
    void countdown() {
        countDownTimer = new CountDownTimer(1000 * impression_time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sDuration = String.valueOf(millisUntilFinished / 1000);
                timer.setVisibility(View.VISIBLE);
                timer.setText(sDuration);
                // Set on each tick rather than at start, so isRunning is false until the first
                // tick arrives.
                isRunning = true;
            }

            @Override
            public void onFinish() {
                tv_scratch_point.setVisibility(View.GONE);
                timer.setVisibility(View.GONE);
                isRunning = false;
                currentScratch++;
                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("8");
                updateTaskRequest.setPoint(String.valueOf(taskpoint));
                // The request carries scratchLimit in its position field; the position the server
                // sends back is what updateTaskData stores.
                updateTaskRequest.setPosition(String.valueOf(scratchLimit));
                updateTaskData(token, updateTaskRequest);
                MDToast.makeText(ScratchCard2.this, "Congratulation \n You Win " + taskpoint + " point", MDToast.LENGTH_LONG).show();
                // Re-enables scratching with a fresh card as soon as the countdown ends, before
                // the update response arrives.
                setcardImage();

                // Preloads the next AppLovin interstitial into loadedAd for later use.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {

                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                    }
                } );


            }
        }.start();

    }

    /**
     * Counts down click_time seconds after an ad click, then hides the reward views, lowers
     * currentScratch locally and puts a new card up; no task update is sent from here. Example:
     * position 1 becomes 0, so the next completed scratch only shows the "No More" toast.
     */
    void countdownforclick() {
        countDownTimer = new CountDownTimer(1000 * Long.parseLong(click_time), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sDuration = String.valueOf(millisUntilFinished / 1000);
                timer.setVisibility(View.VISIBLE);
                timer.setText(sDuration);
                isRunning = true;
            }

            @Override
            public void onFinish() {
                tv_scratch_point.setVisibility(View.GONE);
                timer.setVisibility(View.GONE);
                isRunning = false;
                // The click was the last card of the round: count it and put a fresh card up.
                currentScratch--;
                // The counter is redrawn from the local value because no server response follows
                // this path.
                card_left.setText(currentScratch + " / " + scratchLimit);
                setcardImage();

                MDToast.makeText(getApplicationContext(),"Congratulation \n You Win Bonus Successfully", MDToast.LENGTH_LONG).show();


            }
        }.start();

    }

    @Override
    protected void onResume() {
        super.onResume();



    }
    /**
     * Both branches return to MainActivity; a running countdown is cancelled so its onFinish
     * cannot fire after the activity has finished.
     */
    @Override
    public void onBackPressed() {
        if (isRunning)
        {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            countDownTimer.cancel();
        }
        else
        {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }

    }
}

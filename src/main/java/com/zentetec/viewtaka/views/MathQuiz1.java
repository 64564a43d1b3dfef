/*
 * Runs a reward quiz screen that shows two random digits from 0 to 9 and asks for their sum, with
 * rewards paced by a position counter the server keeps. On start it fetches task type 3 data. The
 * reply fills mathcount, mathLimit, taskpoint and the timer lengths, or blocks the screen with a
 * break-time, task-off or VPN dialog. A correct answer picks a dialog and an interstitial by
 * mathcount. Collecting a point starts countdown(), whose finish draws new digits and posts an
 * update whose reply sets mathcount again. The fields loadedAd, countDownTimer and isRunning are
 * shared by the ad, timer and back-navigation paths.
 */
package com.zentetec.viewtaka.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.iwgang.countdownview.CountdownView;

import co.notix.interstitial.NotixInterstitial;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.AppUpdateResponse;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.SettingsResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.UserDataResponse;
import com.zentetec.viewtaka.utils.MyApplication;
import com.zentetec.viewtaka.utils.Notice;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MathQuiz1 extends AppCompatActivity {
    /**
     * Hold the two operands on screen; nextmath() writes random1 and random2 into them, and the
     * submit handler checks the typed sum against those int fields, not against the displayed
     * text.
     */
    TextView math1, math2;
    CountdownView mCountdownView;
    private StartAppAd startAppAd;
    /**
     * VpnONOFF mirrors the server's VPN flag, copied from the task data reply in getTaskData.
     */
    int random1, random2, rightanswer = 0, wronganswer = 0, VpnONOFF = 0;
    int math_point = 5;
    /**
     * Interstitial cached by each loadNextAd callback, in onCreate and in each timer's onFinish,
     * and passed to every AppLovin show method; it stays null until the first load succeeds and is
     * only ever replaced, never cleared.
     */
    private AppLovinAd loadedAd;
    /**
     * Only one timer reference is kept: each countdown method overwrites this field, and
     * onBackPressed cancels whichever one is running when isRunning is true.
     */
    CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;
    /**
     * click_time arrives from the task data as text and is parsed to seconds by countdownforclick;
     * token is the saved bearer token sent with every request.
     */
    String token,click_time,vpnNotice;
    String taskpoint;
    private MaxInterstitialAd interstitialAd;
    ApiInterface apiInterface;
    float dollar_for_install;
    private int retryAttempt;
    float dollarcount = 0.05f;
    private AdView mAdView;
    private Button submitid;
    private EditText inputid;
    ImageView btnBack;
    /**
     * mathcount is the server position, 0 until getTaskData answers, and it alone chooses the
     * submit handler's branch; mathLimit is the upper bound of the point branch.
     */
    int mathcount,mathLimit,point;
    long break_time;
    /**
     * Seconds from the task data; countdown() and countdown1() multiply impression_time by 1000
     * for their timer length, so 15 gives a 15000 ms lock on the submit button.
     */
    long impression_time;
    String notice;
    /**
     * Set true on each timer tick and false in onFinish, so it is true only while a countdown is
     * active; onBackPressed uses it to decide whether countDownTimer needs cancelling.
     */
    boolean isRunning = false;
    private TextView tv_mathcount,tv_notice;
    private MaxAdView adView;

    /**
     * Sets up the toolbar, starts ad loads and shows a non-cancelable loading dialog. It then
     * reads the saved token, requests task data, draws the first sum and wires the submit button.
     * The digits appear before the task reply arrives, but until it does, mathcount is 0, so a
     * correct answer only shows "No More for Now".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Math Quiz");
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        //aplovin Ad
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Later show calls read this field, so a show that happens before this callback
                // fires passes null.
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
        //StartApp and Admob Ad
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner from the layout is loaded once here and not touched again.
        mAdView.loadAd(adRequest);

        math1 = (TextView) findViewById(R.id.math1);
        math2 = (TextView) findViewById(R.id.math2);
        inputid = findViewById(R.id.inputid);
        submitid = findViewById(R.id.submitid);
        tv_mathcount = findViewById(R.id.tv_mathcount);
        tv_notice = findViewById(R.id.tv_notice);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        // The dialog blocks touches until a getTaskData callback dismisses it, which happens on
        // success, on error and on failure.
        progressDialog.show();
        // The token is read from the "userData" preferences; if it is absent, it is null, and
        // every header built from it becomes "bearer null".
        SharedPreferences sharedPreferences = getSharedPreferences("userData", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        getTaskData(token);

        // Runs before the task reply, so the first pair is already on screen while the loading
        // dialog is still up.
        nextmath();

        submitid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed so that spaces around a number neither pass the empty check nor reach
                // the BigInteger parse, which would reject them.
                String answer = inputid.getText().toString().trim();

                // An empty field shows an inline error and keeps the current pair. A wrong numeric
                // answer falls to the final else with a toast and also keeps the pair, since only
                // countdown()'s onFinish calls nextmath().
                if (answer.isEmpty()) {
                    inputid.setError(" Enter your answer ");
                    inputid.requestFocus();
                    return;
                } else if (new BigInteger(answer).equals(BigInteger.valueOf(random1 + random2))) {
                    // Branches on the server position. Zero or below gives the "No More for Now"
                    // toast, 1 gives the dollar dialog and a click record, and 2 through mathLimit
                    // give the point dialog. A position above mathLimit matches neither inner test
                    // and nothing happens. For example, with mathLimit 20, mathcount 8 shows the
                    // AppLovin impression plus the point dialog, while mathcount 9 asks Notix for
                    // an interstitial instead.
                    if (mathcount > 0) {
                        if (mathcount > 1&&mathcount<=mathLimit) {
                            // Positions 2, 8 and 14 use the cached AppLovin interstitial; every
                            // other position in range asks the Notix loader for its next ad.
                            if (mathcount == 2||mathcount == 8||mathcount == 14){
                                showImpression();

                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz1.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                                TextView wincointext = (TextView) dialogView.findViewById(R.id.wincointext);
                                Button collectid = (Button) dialogView.findViewById(R.id.collectid);
                                // The amount is shown as the server sent it in the task data;
                                // nothing is computed on the device.
                                wincointext.setText("Congratulation \n You Win " + taskpoint + " Taka");
                                builder.setView(dialogView);
                                final AlertDialog alertDialog = builder.create();
                                // Clearing the window background leaves only the inflated layout
                                // visible, with no default dialog frame behind it.
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                alertDialog.show();
                                // Takes effect even though it follows show(), so back presses and
                                // outside taps cannot dismiss the dialog; the collect button is
                                // the only way out.
                                alertDialog.setCancelable(false);
                                collectid.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        // The point is only reported when the countdown started by
                                        // showad() finishes, so leaving the screen during that
                                        // countdown cancels the timer and sends no update.
                                        showad();
                                    }
                                });
                            } else {
                                // doOnNextAvailable runs the lambda when the loader has an ad, and
                                // a null ad is skipped; the lambda returns Unit.INSTANCE because
                                // it implements a Kotlin function type.
                                MyApplication.interstitialLoader.doOnNextAvailable(data -> {
                                    if (data != null) NotixInterstitial.Companion.show(data);
                                    return Unit.INSTANCE;
                                });
                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz1.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);
                                TextView wincointext = (TextView) dialogView.findViewById(R.id.wincointext);
                                Button collectid = (Button) dialogView.findViewById(R.id.collectid);
                                wincointext.setText("Congratulation \n You Win " + taskpoint + " Taka");
                                builder.setView(dialogView);
                                final AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                alertDialog.show();
                                alertDialog.setCancelable(false);
                                collectid.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        showad();
                                    }
                                });
                            }
                        }
                        // Position 1 is handled outside the range block: it shows the dollar
                        // dialog instead of the point dialog and, when collected, records a click
                        // rather than starting a timer.
                        if(mathcount==1){
                            MyApplication.interstitialLoader.doOnNextAvailable(data -> {
                                if (data != null) NotixInterstitial.Companion.show(data);
                                return Unit.INSTANCE;
                            });
                            AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz1.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            // Unlike the point dialog, no text in this layout is set from code.
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);
                            Button collectid = (Button) dialogView.findViewById(R.id.collectid);
                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            collectid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();

                                    // Sends the click record and asks Notix for an ad; no
                                    // countdown follows, and a successful reply disables the
                                    // submit button.
                                    showadsforclick();
                                }
                            });
                        }
                    } else {
                        // Reached when mathcount is 0 or negative, including any tap before
                        // getTaskData has filled it.
                        MDToast mdToast = MDToast.makeText(getApplicationContext(), "No More for Now", MDToast.LENGTH_SHORT);
                        mdToast.show();
                    }
                } else {
                    // A wrong numeric sum keeps the same digits, so the user can retry the same
                    // pair.
                    Toast.makeText(getApplicationContext(), "Sorry ! Try again", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Fetches the user profile with the bearer token. Success and error both dismiss the loading
     * dialog and toast, nothing from the body is kept, and failure is ignored.
     */
    private void getUserData(String token) {

        Call<UserDataResponse> call = apiInterface.getUserData("bearer " + token);
        call.enqueue(new Callback<UserDataResponse>() {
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
    /**
     * Requests task data for type 3, the same type later sent by the click and update requests,
     * and applies it to the screen. A break-time reply shows a dialog that only leads back to
     * MainActivity. Otherwise the fields are filled and two independent gates run in order, task
     * off and then VPN required, each able to open its own exit dialog; both can fire on one reply
     * and stack two dialogs.
     */
    private void getTaskData(String token) {

        Call<TaskResponse> call = apiInterface.getTaskData("bearer " + token,3);
        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {

                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    TaskResponse taskDataResponse = response.body();
                    // Break time is checked first; when it is set, no field below is filled, so
                    // mathcount stays 0 and the submit button gives only the no-more toast.
                    if (taskDataResponse.getData().isBreakTime()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz1.this);
                        ViewGroup viewGroup = findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_breaktime, viewGroup, false);
                        Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        alertDialog.show();
                        alertDialog.setCancelable(false);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Opening MainActivity and finishing this one replaces the quiz;
                                // since the dialog is non-cancelable, this button is the only way
                                // to leave it.
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }
                        });
                        // The server's message is toasted at once, while the break-time dialog is
                        // still open.
                        Common.showToastMessage(taskDataResponse.getMessage(), MDToast.TYPE_SUCCESS, getApplicationContext());
                    }else {
                        // Shows progress as "position / limit", for example "4 / 20";
                        // updateTaskData later rewrites the left number with the server's new
                        // position.
                        tv_mathcount.setText(taskDataResponse.getData().getTaskCurrentPosition() + " / "+taskDataResponse.getData().getTaskLimit());
                        mathcount = taskDataResponse.getData().getTaskCurrentPosition();
                        mathLimit = taskDataResponse.getData().getTaskLimit();
                        taskpoint = taskDataResponse.getData().getTaskPoint();
                        // Timer lengths in seconds: impression_time drives countdown() and
                        // countdown1(), and click_time drives countdownforclick().
                        impression_time = taskDataResponse.getData().getTaskImpressiontime();
                        click_time = taskDataResponse.getData().getTaskClicktime();
                        break_time = taskDataResponse.getData().getTaskBreaktime();
                        VpnONOFF = taskDataResponse.getData().getTaskVpnOn();
                        tv_notice.setText(taskDataResponse.getData().getTaskNotice());
                        vpnNotice = taskDataResponse.getData().getTaskVpnNotice();
                        // A value of 0 opens the task-off dialog, whose only button returns to
                        // MainActivity; the fields above are already filled by then.
                        if (taskDataResponse.getData().getTaskOn().equals(0)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz1.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);
                            Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
                            builder.setView(dialogView);
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                        // When the server flag is 1, an active tunnel interface is required. If
                        // checkvpn() finds none, the VPN dialog shows the server's vpnNotice and
                        // offers only a return to MainActivity.
                        if (taskDataResponse.getData().getTaskVpnOn().equals(1)){
                            if (!checkvpn()){
                                AlertDialog.Builder builder = new AlertDialog.Builder(MathQuiz1.this);
                                ViewGroup viewGroup = findViewById(android.R.id.content);
                                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_vpn, viewGroup, false);
                                TextView wincointext1 = (TextView) dialogView.findViewById(R.id.wincointext1);
                                wincointext1.setText(vpnNotice);
                                Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
                                builder.setView(dialogView);
                                final AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                    }
                } else {
                    // Error replies dismiss the loading dialog and toast the error body object, so
                    // the text is that object's string form rather than the server's message.
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }


            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                // A network failure also dismisses the dialog, leaving mathcount at 0 and every
                // tap on the no-more branch.
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }
    /**
     * Reads the settings and parses the click dollar value into dollar_for_install with
     * Float.parseFloat, which throws on text that is not a number.
     */
    private void getSettingsData(String token) {

        Call<SettingsResponse> call = apiInterface.getSettingsInfo("bearer " + token);
        call.enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {

                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    SettingsResponse settingsDataResponse = response.body();
                    dollar_for_install = Float.parseFloat(settingsDataResponse.getData().getClickDollar());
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
     * Calls the app update endpoint; only the outcome is used, to dismiss the loading dialog, with
     * a toast on error or failure.
     */
    private void getAppUpdateData(String token) {

        Call<AppUpdateResponse> call = apiInterface.getAppUpdateInfo("bearer " + token);
        call.enqueue(new Callback<AppUpdateResponse>() {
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
     * Posts a task update. On success, the reply's position becomes mathcount and the counter
     * label, so the next correct answer branches on the server's count rather than on any local
     * increment.
     */
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {

        Call<UpdateTaskResponse> call = apiInterface.updateTaskData("bearer " + token, updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    UpdateTaskResponse updateTaskResponse = response.body();
                    // The server's position is taken as is; for example, a reply of 5 with
                    // mathLimit 20 shows "5 / 20".
                    mathcount = updateTaskResponse.getData().getPosition();
                    tv_mathcount.setText(updateTaskResponse.getData().getPosition()+" / "+mathLimit);
                }else
                {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+	response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                Common.showToastMessage("Failed",MDToast.TYPE_ERROR,getApplicationContext());
            }
        });
    }
    /**
     * Records a click for the task. On success the submit button is disabled, and it stays so
     * until a countdown() or countdown1() finish turns it back on.
     */
    private void updateClickData(String token, ClickRequest clickRequest) {

        Call<ClickResponse> call = apiInterface.updateClickData("bearer " + token, clickRequest);
        call.enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    submitid.setEnabled(false);
                    submitid.setClickable(false);
                }
                else
                {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+	response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClickResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed",MDToast.TYPE_ERROR,getApplicationContext());
            }
        });
    }
    /**
     * Requests a Notix ad and starts countdown() without waiting for it; the ad shows whenever the
     * loader has one, and the timer runs either way.
     */
    public void showad(){
        MyApplication.interstitialLoader.doOnNextAvailable(data -> {
            if (data != null) NotixInterstitial.Companion.show(data);
            return Unit.INSTANCE;
        });
        countdown();
    }
    /**
     * Shows the cached AppLovin ad, then runs countdown1(), which unlocks the button but neither
     * draws new digits nor posts an update; the listeners are attached after showAndRender and
     * have empty bodies.
     */
    public void showads(){
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        countdown1();
    }
    /**
     * Same AppLovin show as showads(), but followed by countdown(), so its finish draws new digits
     * and posts the task update.
     */
    public void showaplovinads(){
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        countdown();
    }
    /**
     * Shows the cached AppLovin ad with no timer; the submit handler pairs it with the point
     * dialog at positions 2, 8 and 14.
     */
    public void showImpression(){
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
    }
    /**
     * Builds a click request of task type "3" and sends it, then asks the Notix loader for an ad;
     * the request and the ad do not wait on each other.
     */
    public void showadsforclick() {
        ClickRequest clickRequest = new ClickRequest();
        clickRequest.setTask_type("3");
        updateClickData(token,clickRequest);

        MyApplication.interstitialLoader.doOnNextAvailable(data -> {
            if (data != null) NotixInterstitial.Companion.show(data);
            return Unit.INSTANCE;
        });

    }
    /**
     * Each call makes a new Random and draws two values in 0..9, so the expected sum ranges from 0
     * to 18.
     */
    protected void nextmath() {
        random1 = new Random().nextInt(10);
        math1.setText("" + random1);

        random2 = new Random().nextInt(10);
        math2.setText("" + random2);
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it also cancels any running timer and
     * returns to MainActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Cancels a running timer before leaving, so an unfinished countdown() never posts its update.
     * It then opens MainActivity, finishes this activity and shows the cached AppLovin ad on the
     * way out.
     */
    @Override
    public void onBackPressed() {
        if (isRunning){
            countDownTimer.cancel();
        }
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
        showAplovinads();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void countdown() {

        // Lasts impression_time seconds and ticks once a second; for example, 10 gives 10000 ms,
        // and the button counts down from about 10 to 1 before onFinish. Each tick clears the
        // input and keeps the button disabled.
        countDownTimer = new CountDownTimer(1000 * impression_time, 1000) {
            public void onTick(long millisUntilFinished) {

                // Integer division drops the remainder, so 4500 ms left shows "4".
                String count = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(count);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;


            }

            // Ends the lock: new digits, the button back to "Submit", then the point is posted,
            // and the reply's position becomes mathcount. It also shows a notification and a fixed
            // toast, then fetches the next AppLovin ad.
            public void onFinish() {
                nextmath();
                isRunning = false;
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);
                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("3");
                updateTaskRequest.setPoint(String.valueOf(taskpoint));
                updateTaskRequest.setPosition(String.valueOf(mathLimit));
                updateTaskData(token,updateTaskRequest);
                Notice.showTaaskNotificaion(getApplicationContext(),taskpoint);
                Toast.makeText(getApplicationContext(), "\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !! \n \u0986\u09aa\u09a8\u09bf \u098f\u09b0 \u09aa\u09b0\u09c7\u09b0 \u0995\u09be\u099c\u099f\u09bf \u0995\u09b0\u09c1\u09a8 \u0964 ", Toast.LENGTH_SHORT).show();

                // Refills loadedAd for the next AppLovin show; until this callback arrives, the
                // previously shown ad object is still held.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {

                    }
                });

            }

        }.start();
    }
    /**
     * Same lock as countdown(), but its finish only re-enables the button, notifies and reloads
     * the AppLovin ad; it draws no new digits and sends no task update.
     */
    void countdown1() {

        countDownTimer = new CountDownTimer(1000 * impression_time, 1000) {
            public void onTick(long millisUntilFinished) {

                String count = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(count);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;


            }

            public void onFinish() {
                isRunning = false;
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);
                Notice.showTaaskNotificaion(getApplicationContext(),taskpoint);
                // A CountDownTimer calls onFinish on the looper of the thread that started it,
                // here the UI thread, so this runs the toast straight away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(getApplicationContext(), "\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !! \n \u0986\u09aa\u09a8\u09bf \u098f\u09b0 \u09aa\u09b0\u09c7\u09b0 \u0995\u09be\u099c\u099f\u09bf \u0995\u09b0\u09c1\u09a8 \u0964 ", Toast.LENGTH_SHORT).show();
                    }
                });
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {

                    }
                });


            }

        }.start();
    }
    /**
     * Like countdown(), but sized by click_time through Long.parseLong, which throws if click_time
     * is null or not a number.
     */
    void countdownforclick() {

        countDownTimer = new CountDownTimer(1000 * Long.parseLong(click_time), 1000) {
            public void onTick(long millisUntilFinished) {

                String count = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(count);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;


            }

            public void onFinish() {
                isRunning = false;
                submitid.setText("Submit");
                Notice.showTaaskNotificaion(getApplicationContext(),taskpoint);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(getApplicationContext(), "\u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099f\u09be\u0995\u09be \u09af\u09cb\u0997 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7 !! \n \u0986\u09aa\u09a8\u09bf \u098f\u09b0 \u09aa\u09b0\u09c7\u09b0 \u0995\u09be\u099c\u099f\u09bf \u0995\u09b0\u09c1\u09a8 \u0964 ", Toast.LENGTH_SHORT).show();
                    }
                });
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {

                    }
                });

            }

        }.start();
    }
    /**
     * Collects the names of the network interfaces that are up and returns true when one is named
     * "tun0". An exception while listing stops the scan silently, so the result depends only on
     * the names added before it.
     */
    public boolean checkvpn() {
        List<String> networkList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) networkList.add(networkInterface.getName());
            }
        } catch (Exception ignored) {
        }

        // Only the exact name "tun0" counts; a tunnel under any other name, such as "tun1", gives
        // false.
        return networkList.contains("tun0");
    }
    /**
     * Shows the cached AppLovin ad with no timer; onBackPressed calls it after finish().
     */
    public void showAplovinads(){
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

    }
}

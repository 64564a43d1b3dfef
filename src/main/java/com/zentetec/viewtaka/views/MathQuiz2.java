/*
 * Runs a word-copy task: a random word is shown, and when the user types it back exactly while the
 * server still has positions left, the activity shows an interstitial ad, then a reward dialog,
 * then a countdown that locks the Submit button. On creation it preloads an AppLovin interstitial
 * and a StartApp ad, blocks the screen with a progress dialog, and fetches task type 4 using the
 * stored token. That reply fills mathcount, mathLimit, taskpoint and the timer lengths that the
 * later steps read. At positions 2 to mathLimit, finishing the countdown draws a new word and
 * posts progress, and the server's reply sets mathcount. At position 1 a click record is posted
 * instead and a click-length countdown runs. Every countdown shares countDownTimer and isRunning
 * and reloads loadedAd when it ends; Back and Up return to MainActivity and cancel a running
 * timer.
 */
package com.zentetec.viewtaka.views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.zentetec.viewtaka.models.AppUpdateResponse;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.SettingsResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.UserDataResponse;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MathQuiz2 extends AppCompatActivity {



    private EditText inputid;
    private Button submitid;
    private TextView tv_mathcount, tv_notice;
    /**
     * mathcount holds the server's current task position and picks which reward branch a correct
     * answer takes. point is changed only by countdown1, which adds math_point to it.
     */
    int mathcount, point;
    int rightanswer = 0;
    int wronganswer = 0;
    int math_point =5;
    float dollarcount= 0.05f;
    /**
     * Points text from the server, used in the reward dialog, the toast and the update request.
     */
    String taskpoint;
    float dollar_for_install;
    /**
     * Seconds taken from the task data; countdown and countdown1 multiply it by 1000 for the timer
     * length.
     */
    long impression_time;
    /**
     * Kept as a string and parsed with Long.parseLong in countdownforclick, so a null or
     * non-numeric value throws NumberFormatException there.
     */
    String click_time;
    long break_time;
    private StartAppAd startAppAd;
    TextView math1;
    TextView math2;
    CountdownView mCountdownView;
    /**
     * Holds only the most recently started timer; Back and Up cancel this one.
     */
    CountDownTimer countDownTimer;
    /**
     * Set true on every tick and false in each onFinish, so it is still false during the short gap
     * between start() and the first tick.
     */
    boolean isRunning = false;
    ImageView btnBack;

    /**
     * Stays null until an adReceived callback stores an ad; it is replaced after each countdown so
     * the next showimpression renders a fresh interstitial.
     */
    private AppLovinAd loadedAd;
    /**
     * Expected answer, compared case-sensitively against the trimmed input.
     */
    String randomword;
    int random1, random2, mathLimit;
    private ProgressDialog progressDialog;
    String token;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Word Quiz");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }



        // The load is asynchronous, so loadedAd is still null if an answer is accepted before this
        // callback arrives.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {


            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

        // The instance is preloaded here, but showad, showads and showadsforclick call the static
        // StartAppAd.showAd with the application context.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();


        math1 = (TextView) findViewById(R.id.math1);
        math2 = (TextView) findViewById(R.id.math2);
        inputid = (EditText) findViewById(R.id.inputid);
        submitid = (Button) findViewById(R.id.submitid);
        tv_mathcount = (TextView) findViewById(R.id.tv_mathcount);


        // Non-cancelable, so the screen stays blocked until a network callback dismisses it;
        // getTaskData dismisses it on success, on error and on failure.
        progressDialog=new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        SharedPreferences sharedPreferences =getSharedPreferences("userData",MODE_PRIVATE);
        // Null when no token is stored, and the header then becomes "bearer null".
        token=sharedPreferences.getString("token",null);
        apiInterface= RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        // Asynchronous: until the reply arrives, mathcount and mathLimit are 0, and a correct
        // answer reaches the "No More for Now" toast.
        getTaskData(token);

        // The first word is shown right away and does not wait for the task data.
        nextmath();


        submitid.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Trimming makes " Apple " match "Apple", but "apple" fails because equals is
                // case-sensitive.
                String answer = inputid.getText().toString().trim();

                if (answer.isEmpty()) {
                    inputid.setError(" Enter your answer ");
                    inputid.requestFocus();
                } else if (answer.equals(randomword)) {


                    // Position 0 or below gives the toast. For example, with mathLimit 10,
                    // positions 2 to 10 get the point dialog, position 1 gets the dollar dialog,
                    // and 11 or more does nothing, because neither inner if matches.
                    if (mathcount > 0) {
                        // The check excludes 1, so at most one of this block and the mathcount ==
                        // 1 block runs for a given answer.
                        if (mathcount > 1 && mathcount <= mathLimit) {

                            // The interstitial is shown first, and the reward dialog is built and
                            // shown at the same time.
                            showimpression();

                            AlertDialog.Builder builderInner = new AlertDialog.Builder(MathQuiz2.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_point, viewGroup, false);

                            final TextView textView = (TextView) dialogView.findViewById(R.id.wincointext);;
                            final Button collectid = (Button) dialogView.findViewById(R.id.collectid);
                            textView.setText("Congratulation \n You Win " + taskpoint + " Point");
                            builderInner.setView(dialogView);
                            final AlertDialog alertDialog = builderInner.create();
                            // A transparent window background lets the inflated layout supply its
                            // own shape.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            // With cancel disabled, the collect button is the only way out of the
                            // dialog, so showad is always reached.
                            alertDialog.setCancelable(false);
                            collectid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // showad starts the impression countdown, and progress is
                                    // posted to the server only when that countdown ends.
                                    alertDialog.dismiss();
                                    showad();

                                }
                            });
                        }


                        // Position 1 is the last step. Its collect button posts a click record
                        // instead of a task update, so the position is not advanced here.
                        if (mathcount == 1) {
                            showimpression();


                            AlertDialog.Builder builderInner = new AlertDialog.Builder(MathQuiz2.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_dollar, viewGroup, false);

                            final Button collectid = (Button) dialogView.findViewById(R.id.collectid);

                            builderInner.setView(dialogView);
                            final AlertDialog alertDialog = builderInner.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            collectid.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    alertDialog.dismiss();
                                    // The click record is sent and the click countdown starts at
                                    // the same time.
                                    showadsforclick();

                                }
                            });
                        }

                    } else {
                        // Reached when the task data is not loaded yet or the server position is 0
                        // or lower.
                        MDToast.makeText(getApplicationContext(), "No More for Now", MDToast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Sorry ! Try again", Toast.LENGTH_SHORT).show();
                }


            }
        });



    }

    private void getUserData(String token) {
        // Any HTTP reply dismisses the progress dialog; a network failure shows nothing.
        apiInterface.getUserData("bearer "+ token).enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    Common.showToastMessage("Successful",MDToast.TYPE_SUCCESS,getApplicationContext());
                }else{
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());

                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {

            }
        });
    }
    private void getTaskData(String token) {
        // The second argument selects task type 4, the same type sent in the update and click
        // requests.
        apiInterface.getTaskData("bearer "+ token, 4).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();


                    // body() is read as soon as the reply is successful. During a break, the
                    // counters are not filled, so they keep their previous values.
                    if (taskResponse.getData().isBreakTime()) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MathQuiz2.this);
                        // Title, message and button text are escaped Unicode; the server's end
                        // time is inserted into the message.
                        builder.setTitle("\u09a4\u09a5\u09cd\u09af");
                        builder.setMessage("\u0986\u09aa\u09a8\u09bf \u098f\u0995\u09ac\u09be\u09b0 \u0995\u09be\u099c\u099f\u09bf \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u0995\u09b0\u09c7\u099b\u09c7\u09a8 . \u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0 \u0995\u09be\u099c \u09aa\u09be\u09ac\u09c7\u09a8  " + taskResponse.getData().getEndTime() + " \u098f\u0987 \u09b8\u09ae\u09df\u09c7");
                        // Not cancelable, so OK is the only way out, and it returns to
                        // MainActivity.
                        builder.setCancelable(false);
                        builder.setPositiveButton("\u0993\u0995\u09c7", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }
                        });
                        android.app.AlertDialog dialog = builder.create();
                        dialog.show();

                        Common.showToastMessage(taskResponse.getMessage(),MDToast.TYPE_SUCCESS,getApplicationContext());
                    }else{
                        // For example, position 3 and limit 10 show "3 / 10".
                        tv_mathcount.setText(taskResponse.getData().getTaskCurrentPosition()+" / "+taskResponse.getData().getTaskLimit());

                        mathcount = (taskResponse.getData().getTaskCurrentPosition());
                        mathLimit = (taskResponse.getData().getTaskLimit());
                        taskpoint = (taskResponse.getData().getTaskPoint());
                        impression_time = taskResponse.getData().getTaskImpressiontime();
                        click_time = taskResponse.getData().getTaskClicktime();
                        break_time = taskResponse.getData().getTaskBreaktime();

                        // equals(0) boxes 0 as an Integer, so this matches only when getTaskOn
                        // returns an Integer equal to zero.
                        if (taskResponse.getData().getTaskOn().equals(0)) {


                            AlertDialog.Builder builderInner = new AlertDialog.Builder(MathQuiz2.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);

                            final Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);

                            builderInner.setView(dialogView);
                            final AlertDialog alertDialog = builderInner.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            // This dialog cannot be cancelled either; OK leaves the task screen
                            // for MainActivity.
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

                }else{
                    progressDialog.dismiss();
                    // The error body object is joined to the message through its string form.
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+ response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                // Dismissing here keeps the blocking dialog from staying on screen after a network
                // failure.
                progressDialog.dismiss();
                Common.showToastMessage("Failed",MDToast.TYPE_ERROR,getApplicationContext());
            }
        });
    }
    private void getSettingsData(String token) {
        // Success and error both dismiss the progress dialog; a network failure does nothing.
        apiInterface.getSettingsInfo("bearer "+ token).enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    SettingsResponse settingsResponse = response.body();
                    // Parses the server's click value as a float, throwing NumberFormatException
                    // if it is not numeric.
                    dollar_for_install = Float.parseFloat(settingsResponse.getData().getClickDollar());

                }else{
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());

                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {

            }
        });
    }
    private void getAppUpdateData(String token) {
        // A successful reply only dismisses the dialog; the body is not read.
        apiInterface.getAppUpdateInfo("bearer "+ token).enqueue(new Callback<AppUpdateResponse>() {
            @Override
            public void onResponse(Call<AppUpdateResponse> call, Response<AppUpdateResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();

                }else{
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());

                }
            }
            @Override
            public void onFailure(Call<AppUpdateResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t,MDToast.TYPE_ERROR,getApplicationContext());
            }
        });
    }
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {
        // The reply's position is the value the local counter follows from now on.
        apiInterface.updateTaskData("bearer "+ token, updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    UpdateTaskResponse updateTaskResponse = response.body();
                    // The server's position replaces the local one, so the next correct answer
                    // branches on what the server recorded.
                    mathcount = (updateTaskResponse.getData().getPosition());
                    // The limit shown is the one from getTaskData, because this reply supplies
                    // only the position.
                    tv_mathcount.setText(updateTaskResponse.getData().getPosition() + " / " + mathLimit);

                }else{
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+ response.errorBody());

                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                // On failure mathcount keeps its old value, so the next answer branches on the
                // same position again.
                Common.showToastMessage("Failed",MDToast.TYPE_ERROR,getApplicationContext());

            }
        });
    }
    private void updateClickData(String token, ClickRequest clickRequest) {
        // Sent together with countdownforclick, so the countdown runs whether or not this request
        // succeeds.
        apiInterface.updateClickData("bearer "+ token, clickRequest).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();

                    // After a recorded click the button stays disabled, because
                    // countdownforclick's onFinish restores only the label.
                    submitid.setEnabled(false);
                    submitid.setClickable(false);

                }else{
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+ response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ClickResponse> call, Throwable t) {
                // The bonus countdown started with the request; stop it so that it does not
                // announce a bonus that was not recorded, and let the user try again.
                countDownTimer.cancel();
                isRunning = false;
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);
                Common.showToastMessage("Failed",MDToast.TYPE_ERROR,getApplicationContext());
            }
        });
    }

    /**
     * Shows a StartApp ad and starts the impression-length countdown that ends in a task update.
     */
    public void showad() {

        StartAppAd.showAd(getApplicationContext());
        countdown();

    }

    /**
     * Same ad call, followed by countdown1, which only advances local counters and
     * SharedPreferences.
     */
    public void showads() {

        StartAppAd.showAd(getApplicationContext());
        countdown1();
    }

    /**
     * Renders whatever loadedAd holds at call time. The listeners are attached after showAndRender
     * and have empty bodies.
     */
    public void showimpression() {

        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAdDialog.showAndRender(loadedAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(final AppLovinAd ad) {
            }

            @Override
            public void adHidden(final AppLovinAd ad) {
            }
        });
        final AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
            }
        };
        interstitialAdDialog.setAdLoadListener(appLovinAdLoadListener);

    }

    /**
     * Shows the preloaded interstitial like showimpression and then starts countdown, so the task
     * update follows when it ends.
     */
    public void showaplovinads() {

        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAdDialog.showAndRender(loadedAd);
        interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(final AppLovinAd ad) {
            }

            @Override
            public void adHidden(final AppLovinAd ad) {
            }
        });
        final AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(final AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(final int errorCode) {
            }
        };
        interstitialAdDialog.setAdLoadListener(appLovinAdLoadListener);

        countdown();

    }

    /**
     * The order is ad, then click request, then countdown, so the timer starts before the server
     * replies.
     */
    public void showadsforclick() {

        StartAppAd.showAd(getApplicationContext());
        ClickRequest clickRequest = new ClickRequest();
        // Type "4" matches the task type fetched in getTaskData.
        clickRequest.setTask_type("4");
        updateClickData(token, clickRequest);
        countdownforclick();

    }


    /**
     * Picks one of 26 words uniformly with a new Random each call, so the same word can come up
     * twice in a row.
     */
    protected void nextmath() {


        String[] words = {"Apple", "We", "Fruit", "Java", "Snake", "Cake", "Bird", "Go", "Zoo", "Tree", "Us", "Dj", "Tech", "Hen", "Man", "He","She", "Can", "Ant","This","Big","Small","Dog","Cow","Book","Cat"};
        randomword = words[new Random().nextInt(words.length)];
        math1.setText(randomword);

        // Writes the expected answer to standard output.
        System.out.println(randomword);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The timer is cancelled when running so its onFinish cannot post an update or show a
        // toast after the activity is gone.
        if (id == android.R.id.home) {
            if (isRunning) {

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                countDownTimer.cancel();

            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }


        }
        // The superclass result is returned for every item, including home.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        // The superclass method is not called; finish() ends the activity instead.
        if (isRunning){

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            // Cancels the running countdown, so its onFinish does not fire later.
            countDownTimer.cancel();

        }
        else{
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    void countdown(){
        // impression_time is in seconds. For example, 15 gives 15000 ms with ticks each 1000 ms,
        // and the label counts down by integer division of the remaining milliseconds.
        countDownTimer = new CountDownTimer(impression_time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(text);
                // Clearing the input and disabling Submit on every tick keeps the user from
                // answering until the countdown ends.
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;

            }
            public void onFinish() {
                // A new word is drawn before Submit is enabled again, so the old answer cannot be
                // reused.
                nextmath();
                isRunning= false;
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);

                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("4");
                updateTaskRequest.setPoint(String.valueOf(taskpoint));
                // The request's position field carries mathLimit, not the current mathcount; the
                // server's reply then sets mathcount.
                updateTaskRequest.setPosition(String.valueOf(mathLimit));
                updateTaskData(token,updateTaskRequest);
                // Shown right after the request is queued, before the server confirms it.
                MDToast.makeText(getApplicationContext(), "Congratulation \n You Win " + taskpoint + " Point", MDToast.LENGTH_SHORT).show();


                // Loads a fresh interstitial to replace the one just shown, so the next
                // showimpression has an ad to render.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int i) {

                    }
                });

            }
        }.start();
    }

    void countdown1(){
        // Uses the same seconds-to-milliseconds length as countdown.
        countDownTimer = new CountDownTimer(impression_time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(text);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;

            }
            public void onFinish() {
                isRunning= false;
                submitid.setText("Submit");
                submitid.setEnabled(true);
                submitid.setClickable(true);
                // Counts locally. For example, mathcount 3 and point 10 become 4 and 15, because
                // math_point is 5.
                mathcount= mathcount+1;
                point = point + math_point;


                // Two editors on the same "TouchCash" file each apply one key, so both values are
                // stored.
                SharedPreferences spref = getSharedPreferences("TouchCash",MODE_PRIVATE);
                SharedPreferences.Editor spEditor1 = spref.edit();
                spEditor1.putInt("mathcount", mathcount);
                spEditor1.apply();

                SharedPreferences spref2 = getSharedPreferences("TouchCash",MODE_PRIVATE);
                SharedPreferences.Editor spEditor2 = spref2.edit();
                spEditor2.putInt("point", point);
                spEditor2.apply();


                MDToast.makeText(getApplicationContext(), "Congratulation \n You Win Bonus Successfully",
                        MDToast.LENGTH_LONG).show();


                // Loads the next interstitial, as the other countdowns do.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int i) {

                    }
                });

            }
        }.start();
    }

    void countdownforclick(){
        // click_time is a string of seconds. For example, "20" gives a 20000 ms timer, while a
        // null or non-numeric value throws before the timer starts.
        countDownTimer = new CountDownTimer(Long.parseLong(click_time) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = String.valueOf(millisUntilFinished / 1000);
                submitid.setText(text);
                inputid.setText("");
                submitid.setEnabled(false);
                submitid.setClickable(false);
                isRunning = true;

            }
            // Unlike countdown, this does not draw a new word or enable Submit again.
            public void onFinish() {
                isRunning= false;
                submitid.setText("Submit");


                // The toast text is escaped Unicode and appears whether or not the click request
                // succeeded, unless onFailure cancelled this timer first.
                MDToast.makeText(getApplicationContext(), "\u0985\u09ad\u09bf\u09a8\u09a8\u09cd\u09a6\u09a8 \n \u0986\u09aa\u09a8\u09bf  \u09ac\u09cb\u09a8\u09be\u09b8 \u09aa\u09c7\u09af\u09bc\u09c7\u099b\u09c7\u09a8 ",MDToast.LENGTH_LONG).show();


                // Replaces loadedAd so a later interstitial does not reuse the one just shown.
                AppLovinSdk.getInstance(getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {

                    @Override
                    public void adReceived(AppLovinAd ad) {
                        loadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int i) {

                    }
                });

            }
        }.start();
    }



    }

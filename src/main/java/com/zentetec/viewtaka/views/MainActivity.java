/*
 * Serves as the home screen of the app. On creation it starts several ad SDKs and push setup, and
 * fills the toolbar and drawer header from the last Google sign-in. It then reads the stored token
 * from the "userData" preferences and fires two Retrofit calls in parallel: one for the user's
 * balance and status, one for server-driven links and notice text. Those answers fill the views
 * and the static link fields that the notice icon, the "how to work" tile and the drawer items
 * read later. Tile and drawer clicks start other screens, mostly finishing this one. onResume
 * keeps per-day state in preferences and refetches the user data.
 */
package com.zentetec.viewtaka.views;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.iwgang.countdownview.CountdownView;

import co.notix.push.NotixPush;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.AppUpdateResponse;
import com.zentetec.viewtaka.models.DailyCheckingRequest;
import com.zentetec.viewtaka.models.DailyCheckingResponse;
import com.zentetec.viewtaka.models.PointConvertRequest;
import com.zentetec.viewtaka.models.PointConvertResponse;
import com.zentetec.viewtaka.models.UserDataResponse;
import com.zentetec.viewtaka.utils.Notice;
import com.startapp.sdk.adsbase.StartAppAd;

import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the NavigationView listener in onCreate, so taps on drawer items arrive in
 * onNavigationItemSelected below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    private MaxAdView adView;
    private MaxRewardedAd rewardedAd;
    private ImageView menu;
    /**
     * Home tiles. Each gets a click listener at the end of onCreate that opens one screen.
     */
    private LinearLayout codenin, article, game, spin, mathquiz, watchads, extravideo, follow, extraincome, withdraw, howtowork;
    private ImageView iv_notice,iv_profile;
    private CardView cvLetter;
    private DrawerLayout mNavDrawer;
    private int retryAttempt;

    TextView tv_name, tv_dollar,letter;
    TextView nametextid,emailtextid,navletter;
    private ImageView iv_Navprofile;
    public static String notice;

    /**
     * Set only by getAppUpdateData's success branch and null until then. Being public static, they
     * are shared by every instance and reachable from other classes.
     */
    public static String telegram_link,livechat_link,how_to_work_link,ipnotice;
    String video_onoff,visit_vpn;
    ApiInterface apiInterface;
    /**
     * Both are filled from each successful getUserData answer. dollarcount is shown as the BDT
     * balance.
     */
    double dollarcount;
    int point;
    /**
     * current_date and server_date are eight-digit yyyyMMdd integers compared in onResume. Eight
     * digits fit easily in an int, and because year, month and day are packed most-significant
     * first, a later day always gives a larger number.
     */
    int daily_checking_point, daily_checking_dollar, current_date, server_date,watchvisittaskcomplete;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Read from the "userData" preferences in onCreate. If none is stored it stays null, and every
     * request header then reads "bearer null".
     */
    String token;
    /**
     * One dialog shared by every request in this class. Each response and failure path, except
     * pointConvert's failure, dismisses it, so the first answer to arrive hides it.
     */
    private ProgressDialog progressDialog;

    DailyCheckingRequest dailyCheckingRequest;
    AlertDialog.Builder mBuilder;
    View mView;
    CountDownTimer countDownTimer;
    CountdownView mCountdownView;
    int currentScratch;
    TextView tv_point;
    TextView tv_email;
    int spincount1,spincount2,mathcount;
    double point_convert_rate;

    private StartAppAd startAppAd;
    private AppLovinAd loadedAd;

    String name, email;
    //GoogleSIgnIn
    GoogleSignInClient gsc;
    GoogleSignInOptions gso;
    GoogleSignInAccount acct;
    boolean isWelcome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Starts the mobile ads SDK with an empty completion listener, so nothing here waits for
        // it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus initializationStatus) {} });

        // Preloads a StartApp ad for this activity.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();

        // Asks AppLovin for an interstitial in the background and keeps it in loadedAd when it
        // arrives. A failure leaves loadedAd null and is otherwise ignored.
        AppLovinSdk.getInstance(MainActivity.this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) { loadedAd = ad; }
            @Override
            public void failedToReceiveAd(int errorCode) {}
        });
        // Starts the AppLovin SDK with an empty callback. Nothing in this class waits on its
        // configuration.
        AppLovinSdk.initializeSdk(this, config -> {
        });

        NotixPush.Companion.init(this,"YOUR_NOTIX_APP_ID","YOUR_NOTIX_TOKEN");


        // Today's local date as an integer. For example, formatting gives an eight-digit string of
        // year, month and day, and parseInt turns it into the matching number.
        current_date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        menu = findViewById(R.id.menu);
        cvLetter = findViewById(R.id.cvLetter);
        iv_notice = findViewById(R.id.iv_notice);
        iv_profile = findViewById(R.id.iv_profile);
        codenin = findViewById(R.id.codenin);
        howtowork = findViewById(R.id.howtowork);
        article = findViewById(R.id.article);
        game = findViewById(R.id.game);
        spin = findViewById(R.id.spin);
        mathquiz = findViewById(R.id.mathquiz);
        watchads = findViewById(R.id.watchads);
        extravideo = findViewById(R.id.extravideo);
        follow = findViewById(R.id.follow);
        extraincome = findViewById(R.id.extraincome);
        withdraw = findViewById(R.id.withdraw);
        tv_name = findViewById(R.id.tv_name);
        tv_dollar = findViewById(R.id.tv_dollar);
        letter = findViewById(R.id.letter);
        mNavDrawer = findViewById(R.id.drawer_layout);


        // Wires the toolbar hamburger to the drawer. syncState makes the icon match the drawer's
        // current open or closed state.
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mNavDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mNavDrawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        //navigation bar
        View hView = navigationView.getHeaderView(0);
        // These views live in the drawer's header layout, so they must be found through the header
        // view rather than the activity.
        nametextid = hView.findViewById(R.id.nametextid);
        emailtextid = hView.findViewById(R.id.emailtextid);
        iv_Navprofile = hView.findViewById(R.id.iv_Navprofile);
        navletter = hView.findViewById(R.id.navletter);


        // The menu icon and the letter avatar both open the drawer from the left edge.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavDrawer.openDrawer(Gravity.LEFT);
            }
        });
        cvLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavDrawer.openDrawer(Gravity.LEFT);
            }
        });

        //Photo Login
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // getLastSignedInAccount returns null when no Google account is signed in. In that case
        // the avatar views keep whatever the layout shows.
        gsc = GoogleSignIn.getClient(this, gso);
        acct = GoogleSignIn.getLastSignedInAccount(this);

        if (acct != null) {
            String displayName = acct.getDisplayName();
            email = acct.getEmail();

            // With a photo, the letter avatars are hidden and Glide loads the same image into both
            // the toolbar and the drawer header.
            if (acct.getPhotoUrl() != null) {
                letter.setVisibility(View.GONE);
                navletter.setVisibility(View.GONE);
                Glide.with(this).load(acct.getPhotoUrl()).into(iv_profile);
                Glide.with(this).load(acct.getPhotoUrl()).into(iv_Navprofile);
            } else {
                iv_profile.setVisibility(View.GONE);
                iv_Navprofile.setVisibility(View.GONE);

                // With no photo, the first letter of the display name stands in for the avatar in
                // both the toolbar and the drawer header. Without a name both stay empty.
                if (displayName != null && !displayName.isEmpty()) {
                    String firstLetter = String.valueOf(displayName.charAt(0));
                    letter.setText(firstLetter);
                    navletter.setText(firstLetter);
                }
            }
        }

        iv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Shows the static notice text from getAppUpdateData in a custom dialog. Before
                // that answer arrives, notice is null and the text view shows nothing.
                AlertDialog.Builder noticemBuilder = new AlertDialog.Builder(MainActivity.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);

                //then we will inflate the custom alert dialog xml that we created
                View noticemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_notice, viewGroup, false);
                TextView tvNotice = noticemView.findViewById(R.id.wincointext);
                tvNotice.setText(notice);

                Button btnOk = noticemView.findViewById(R.id.btn_ok);

                noticemBuilder.setView(noticemView);
                final AlertDialog alertDialog = noticemBuilder.create();
                // A transparent window background lets only the inflated layout's own background
                // show.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialog.show();
                // Set after show(), but it still takes effect, so back and outside taps do nothing
                // and only the OK button closes the dialog.
                alertDialog.setCancelable(false);

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        alertDialog.dismiss();
                    }
                });
            }
        });

        // Shown before the two requests below. It cannot be cancelled, so it stays until a
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        SharedPreferences sp = getSharedPreferences("userData", MODE_PRIVATE);
        token = sp.getString("token", null);

        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        // Both requests are enqueued at once, and neither waits for the other. Their answers can
        // arrive in either order.
        getUserData(token);
        getAppUpdateData(token);

        // Check Notification Permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and above, asks for the notification permission with request code 100
            // if it is not granted yet.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }



    // Each tile opens its screen and finishes this activity, so this screen leaves the back stack
    // and is only seen again when it is started anew.
    codenin.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view){
            startActivity(new Intent(getApplicationContext(), IPListActivity.class));
            finish();
        }
    });

    article.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), ArticleActivity.class));
            finish();
        }
    });

    game.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), GameActivity.class));
            finish();
        }
    });

    spin.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), Spinner.class));
            finish();
        }
    });

    mathquiz.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), MathQuiz1.class));
            finish();
        }
    });

    watchads.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), WatchAds.class));
            finish();
        }
    });

    extravideo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), VideoTaskActivity.class));
            finish();
        }
    });

    follow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), FollowActivity.class));
            finish();
        }
    });


    extraincome.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), ExtraIncomeActivity.class));
            finish();
        }
    });
    withdraw.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), Withdraw.class));
            finish();
        }
    });


        howtowork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // how_to_work_link comes from getAppUpdateData and is opened by whatever app
                // handles ACTION_VIEW for that URI; until that answer has come it is null.
                if (how_to_work_link != null) {
                    Uri uri = Uri.parse(how_to_work_link);
                    Intent youtube = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(youtube);
                }

                // The toast appears whether or not the link was opened.
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });
}

    /**
     * Posts a point conversion. On success it shows the server's message and calls getUserData, so
     * the balance and points on screen reflect the conversion.
     */
    private void pointConvert(String token, PointConvertRequest pointConvertRequest) {
        apiInterface.pointConvert("bearer "+token,pointConvertRequest).enqueue(new Callback<PointConvertResponse>() {
            @Override
            public void onResponse(Call<PointConvertResponse> call, Response<PointConvertResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    PointConvertResponse pointConvertResponse= response.body();
                    // A successful response is assumed to have a body. response.body() is null for
                    // an empty body, and getMessage would then throw.
                    Common.showToastMessage(pointConvertResponse.getMessage(),MDToast.TYPE_SUCCESS, MainActivity.this.getApplicationContext());
                    getUserData(token);
                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<PointConvertResponse> call, Throwable t) {

            }
        });
    }

    private void getUserData(String token) {
        // Fetches the current user and refreshes the name, email and balance views. It runs from
        // onCreate, from every onResume and after a point conversion, so a fresh start fetches
        // twice.
        apiInterface.getUserData("bearer "+token).enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    UserDataResponse userDataResponse= response.body();

                    tv_name.setText(""+userDataResponse.getData().getName());
                    nametextid.setText(userDataResponse.getData().getName());
                    emailtextid.setText(userDataResponse.getData().getEmail());

                    dollarcount = userDataResponse.getData().getDollar();
                    // "##.##" keeps at most two decimals and drops trailing zeros. For example,
                    // 7.456 shows as "7.46" and 3.0 shows as "3".
                    tv_dollar.setText("BDT : "+ new DecimalFormat("##.##").format(dollarcount));
                    point = userDataResponse.getData().getPoint();
                    // The server date must be a plain integer string. Otherwise parseInt throws
                    // inside this callback. The value set here is overwritten from preferences in
                    // the next onResume.
                    server_date = Integer.parseInt(userDataResponse.getData().getServerDate());

                    // Status 2 blocks the user. The dialog cannot be cancelled, and its only
                    // button finishes this activity.
                    if (userDataResponse.getData().getStatus().equals(2)){
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Warning !!");
                        builder.setMessage("You are Blocked By the Admin...Please connect with the Admin for more Details !!");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Closing the blocked dialog ends this activity. No other screen
                                // is started.
                                finish();
                            }
                        });

                        android.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }

                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t,MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
            }
        });
    }

    private void getAppUpdateData(String token) {
        // Loads server-provided text and links into the static fields above. These fields gate the
        // notice dialog, the "how to work" tile and the drawer's external links.
        apiInterface.getAppUpdateInfo("bearer "+token).enqueue(new Callback<AppUpdateResponse>() {
            @Override
            public void onResponse(Call<AppUpdateResponse> call, Response<AppUpdateResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    AppUpdateResponse appUpdateResponse= response.body();

                    notice= appUpdateResponse.getData().getNotice();
                    telegram_link = appUpdateResponse.getData().getTelegram();
                    livechat_link= appUpdateResponse.getData().getFbLink();
                    how_to_work_link = appUpdateResponse.getData().getHowwork();
                    // Stored from the unity field. Nothing in this class reads it after this
                    // point.
                    video_onoff = appUpdateResponse.getData().getUnity();
                    // link1 is stored in the static vpn_link and link2 in ipnotice, where other
                    // classes can read them.
                    vpn_link = appUpdateResponse.getData().getLink1();
                    ipnotice = appUpdateResponse.getData().getLink2();

                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppUpdateResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t,MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
            }
        });
    }

    /**
     * Sends a daily check request and shows "Successful" on a 2xx answer. Unlike pointConvert, it
     * does not refetch user data afterwards.
     */
    private void updateDailycheckingData(String token, DailyCheckingRequest dailyCheckingRequest) {
        apiInterface.updateDailyChecking("bearer "+token, dailyCheckingRequest).enqueue(new Callback<DailyCheckingResponse>() {
            @Override
            public void onResponse(Call<DailyCheckingResponse> call, Response<DailyCheckingResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    Common.showToastMessage("Successful",MDToast.TYPE_SUCCESS, MainActivity.this.getApplicationContext());
                }
                else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(),MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<DailyCheckingResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t,MDToast.TYPE_ERROR, MainActivity.this.getApplicationContext());
            }
        });
    }

    /**
     * External links open through ACTION_VIEW, once getAppUpdateData has set them, and keep this
     * activity. In-app screens finish it, as the tiles do.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Ids not listed here fall through to closing the drawer and still return true, which
        // marks the item as handled.
        switch (item.getItemId()){
            case R.id.exit:
                finish();
                break;

            case R.id.youtube:
                if (how_to_work_link != null) {
                    Uri uri1 = Uri.parse(how_to_work_link);
                    Intent youtube = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(youtube);
                }

                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                break;

            case R.id.ip:
                startActivity(new Intent(getApplicationContext(), IPListActivity.class));
                finish();
                break;

            case R.id.leaderboard:
                startActivity(new Intent(getApplicationContext(), LeaderBoard.class));
                finish();
                break;

            case R.id.redeem:
                startActivity(new Intent(getApplicationContext(), Withdraw.class));
                finish();
                break;

            case R.id.livechat:
                if (livechat_link != null) {
                    Uri uri2 = Uri.parse(livechat_link);
                    Intent livechat = new Intent(Intent.ACTION_VIEW, uri2);
                    startActivity(livechat);
                }

                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                break;

            case R.id.telegram:
                if (telegram_link != null) {
                    Uri uri3 = Uri.parse(telegram_link);
                    Intent telegram = new Intent(Intent.ACTION_VIEW, uri3);
                    startActivity(telegram);
                }

                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                break;

            case R.id.transaction:
                startActivity(new Intent(getApplicationContext(), Transaction.class));
                finish();
                break;

            case R.id.rating:

                // Builds the Play Store listing URL from this app's own package name, so it
                // follows whatever package the app is built with.
                Uri uri5 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent rateapp = new Intent(Intent.ACTION_VIEW, uri5);
                startActivity(rateapp);

                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
                break;

        }

        // Runs after every branch, including the ones that just called finish().
        mNavDrawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void onResume() {
        // The same "userData" file that holds the token also keeps the welcome flag, the stored
        // server date and the daily limit.
        sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        isWelcome = sharedPreferences.getBoolean("isWelcome", false);
        // server_date is replaced by the stored value here, defaulting to 0. If the value was
        // never stored, any real current_date is larger, so the limit is reset.
        server_date = sharedPreferences.getInt("server_date",0);

        // The welcome notice is shown only on the first resume ever. The flag is then saved so
        // later resumes skip it.
        if(!isWelcome) {
            Notice.welcome(getApplicationContext());

            editor.putBoolean("isWelcome", true);
            editor.apply();
        }

        // When today is past the stored server date, the daily "limit" counter goes back to 0. On
        // the same day the counts are equal, and the counter is left as it is.
        if(current_date > server_date){
            editor.putInt("limit", 0);
            editor.apply();
        }

        // Refetches user data on every return to this screen, so balances changed elsewhere show
        // up here.
        getUserData(token);
        // super.onResume runs after the preference work and the request are started.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action. super is never called, so the activity only closes
        // through the Yes button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_exit, viewGroup, false);

        AppCompatButton btnYes = mView.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = mView.findViewById(R.id.btn_no);

        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        // The dialog cannot be cancelled, so only Yes (finish) or No (dismiss) closes it.
        alertDialog.setCancelable(false);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                alertDialog.dismiss();
                finish();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                alertDialog.dismiss();
            }
        });

    }


    /**
     * Set from link1 by getAppUpdateData and null until that answer arrives.
     */
    public static String vpn_link;
    /**
     * Reports whether a network interface named tun0 is up. It collects the names of every up
     * interface and checks the list for that one name.
     */
    public boolean checkvpn() {
        List<String> interfaceNames = new ArrayList<>();
        try {
            // Any exception while listing interfaces is swallowed, which leaves the list empty and
            // makes the method return false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces)
                if (networkInterface.isUp())
                    interfaceNames.add(networkInterface.getName());
        } catch (Exception e) {
        }
        // The match is exact, so interfaces named tun1 or anything else give false.
        return interfaceNames.contains("tun0");
    }
}

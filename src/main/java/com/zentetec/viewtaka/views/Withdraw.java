/*
 * Runs a redeem screen that loads three things at once with the stored bearer token: the balance,
 * a payment notice and the list of withdraw methods. The method list drives a spinner-backed form
 * and a three-column icon grid. A grid tap opens a bottom sheet only when the balance reaches that
 * method's minimum, and both paths build a WithdrawRequest for submitPaymentRequest. A day gate
 * compares today as a yyyyMMdd integer with the last accepted date stored under
 * "previous_date_for_withdraw" in the "userData" preferences, and the back action shows an
 * interstitial ad before returning to MainActivity.
 */
package com.zentetec.viewtaka.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.notix.push.NotixPush;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.adapter.SpinnerAdapter;
import com.zentetec.viewtaka.adapter.WithdrawAdapter;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.interfaces.ItemClickListener;
import com.zentetec.viewtaka.models.AppUpdateResponse;
import com.zentetec.viewtaka.models.UserDataResponse;
import com.zentetec.viewtaka.models.WidrawRequestResponse;
import com.zentetec.viewtaka.models.WithdrawMethodData;
import com.zentetec.viewtaka.models.WithdrawMethodResponse;
import com.zentetec.viewtaka.models.WithdrawRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This screen is for redeeming a balance. It loads the user's balance, a payment notice and the
 * list of withdraw methods, then submits withdraw requests; the form takes at most one accepted
 * request per calendar day.
 */
public class Withdraw extends AppCompatActivity implements ItemClickListener {

    /**
     * Grid of method icons, given its layout and adapter in setupDropdown once a non-empty method
     * list arrives.
     */
    RecyclerView recyclerview_withdraw;
    private GridLayoutManager gridlayoutmanager;
    private TextView tv_paypal, tv_rocket, tv_coinbase, tv_bkash, tv_nagad, tv_recharge, tv_dollar;
    private TextView topup, nagadid, bktextid, tv_point, tv_notice;
    private ImageView iv_transaction;

    private EditText et_number, et_amount;
    private Button btn_withdraw;

    private WithdrawAdapter withdrawAdapter;

    private ProgressDialog progressDialog;

    private android.widget.Spinner spinner_method;

    /**
     * Nine drawable ids handed to WithdrawAdapter next to the method list; the grid adapter
     * decides how they pair with the methods.
     */
    private static final Integer[] IMAGES = {R.drawable.topup, R.drawable.topup, R.drawable.bkash, R.drawable.bkash,
            R.drawable.nagad, R.drawable.nagad, R.drawable.paypal, R.drawable.paytm, R.drawable.gcash};

    /**
     * Starts empty and is replaced by the server list; spinner positions and grid positions both
     * index into this one list.
     */
    List<WithdrawMethodData> withdrawMethodDataList;
    SpinnerAdapter spinnerAdapter;

    ApiInterface apiInterface;
    /**
     * Read from preferences with a null default and sent on every call as "bearer " + token.
     */
    String token;

    /**
     * dollar holds the balance from the last successful getUserData; onItemClick compares it with
     * a method's minimum.
     */
    double dollar, dollarcount;
    /**
     * -1 means no method chosen, and the form button refuses to submit until a spinner selection
     * sets a value of zero or more; each processed submit response sets it back to -1.
     */
    long method_id = -1;
    String methodname;
    /**
     * Both are yyyyMMdd values read as integers, so a later day always compares larger because
     * year, month and day digits sit in that order; a stored 0 lets any current date pass.
     */
    int previous_date_for_withdraw, current_date;

    /**
     * Set only when the preload in onCreate succeeds, and read by showAplovinads; before that, or
     * after a failed load, it stays null.
     */
    private AppLovinAd loadedAd;

    /**
     * Wires the views, fires the three loads in parallel and installs the spinner, transaction
     * icon and form button handlers; current_date is computed here, before any callback can use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Redeem");

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Preload an interstitial ad
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Kept for showAplovinads; failedToReceiveAd leaves loadedAd unset.
                loadedAd = appLovinAd;
            }
            @Override
            public void failedToReceiveAd(int i) {

            }
        });

        // Initialises push notifications for this context with an app id and token.
        NotixPush.Companion.init(this, "YOUR_NOTIX_APP_ID", "YOUR_NOTIX_TOKEN");

        spinner_method = findViewById(R.id.spinner_method);
        et_number = findViewById(R.id.et_number);
        et_amount = findViewById(R.id.et_amount);
        btn_withdraw = findViewById(R.id.btn_withdraw);
        iv_transaction = findViewById(R.id.iv_transaction);
        tv_dollar = findViewById(R.id.tv_dollar);
        tv_notice = findViewById(R.id.tv_notice);
        recyclerview_withdraw = findViewById(R.id.recyclerview_withdraw);

        withdrawMethodDataList = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        // Back presses cannot close the dialog, so only the response callbacks remove it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        // One dialog covers the three parallel requests below. Whichever response arrives first,
        // successful or not, dismisses it, and later dismiss calls on an already closed dialog
        // have no effect.
        progressDialog.show();

        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        // Default 0 makes the gate open on a device that has never had a withdrawal accepted.
        previous_date_for_withdraw = sharedPreferences.getInt("previous_date_for_withdraw", 0);


        // One Retrofit service instance serves every request on this screen.
        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);

        // The three calls are enqueued back to back, so their responses can arrive in any order;
        // Retrofit delivers each callback on the main thread.
        getUserData(token);
        getAppUpdateData(token);
        getWithdrawMethod(token);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Formatted in the device's default time zone; eight digits always fit in an int.
        current_date = Integer.parseInt(simpleDateFormat.format(new Date()));

        // Opens the transaction list and finishes this screen, so back from there does not return
        // here.
        iv_transaction.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), Transaction.class));
            finish();
        });

       // Spinner position i indexes withdrawMethodDataList, the same list the SpinnerAdapter was
       // built from. A spinner with items reports its initial selection, which sets method_id to
       // the first method without a tap.
       spinner_method.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
               WithdrawMethodData withdrawMethodData = withdrawMethodDataList.get(i);
               method_id = withdrawMethodData.getId();
               methodname = withdrawMethodData.getName();
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {
               WithdrawMethodData withdrawMethodData = withdrawMethodDataList.get(0);
               method_id = -1;
           }
       });

        // Checks run in order: day gate, chosen method, non-empty number, non-empty amount, and
        // the first failing check shows its message and stops.
        btn_withdraw.setOnClickListener(view -> {
            if (current_date > previous_date_for_withdraw) { // only one withdrawal per day
                if (method_id >= 0) {
                    String number = et_number.getText().toString().trim();
                    String amount = et_amount.getText().toString().trim();
                    if (number.isEmpty()) {
                        // The error shows on the field itself; the amount check is reached only
                        // once a number is present.
                        et_number.setError("\u09a8\u09ae\u09cd\u09ac\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8 !!");
                    } else if (amount.isEmpty()) {
                        et_amount.setError("\u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u09b2\u09bf\u0996\u09c1\u09a8 !!");
                    }else {
                        WithdrawRequest request = new WithdrawRequest();
                        request.setAccount_info(number);
                        request.setAmount(amount);
                        request.setMethod_name(methodname);
                        request.setMethod_id(String.valueOf(method_id));
                        // Showing the dialog after enqueue is still in time, because the response
                        // callback runs on the main thread only after this click handler returns.
                        submitPaymentRequest(request);
                        progressDialog.show();
                    }
                } else {
                    // Reached when method_id is still -1, either before any selection or after a
                    // submit response reset it.
                    Toast.makeText(getApplicationContext(), "\u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u098f\u0995\u099f\u09bf \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u0985\u09aa\u09b8\u09a8 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when today's number is not greater than the stored date, so a withdrawal
                // already recorded today blocks the form.
                Toast.makeText(getApplicationContext(), "\u0986\u0997\u09be\u09ae\u09c0\u0995\u09be\u09b2 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the balance into dollar and the BDT label; submitPaymentRequest calls it again to
     * refresh the balance after each processed response.
     */
    private void getUserData(String token) {
        Call<UserDataResponse> userResponseCall = apiInterface.getUserData("bearer " + token);
        userResponseCall.enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    UserDataResponse userDataResponse = response.body();
                    dollar = userDataResponse.getData().getDollar();
                    // "##.##" keeps at most two decimals and drops trailing zeros: 12.5 shows as
                    // "12.5", and 3.456 rounds to "3.46".
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    String data = decimalFormat.format(dollar);
                    tv_dollar.setText("BDT : "+data);
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t, MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Loads the payment notice text from the app update endpoint into tv_notice; nothing else on
     * this screen uses the response.
     */
    private void getAppUpdateData(String token) {
        Call<AppUpdateResponse> appUpdateResponseCall = apiInterface.getAppUpdateInfo("bearer "+token);
        appUpdateResponseCall.enqueue(new Callback<AppUpdateResponse>() {
            @Override
            public void onResponse(Call<AppUpdateResponse> call, Response<AppUpdateResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    AppUpdateResponse appUpdateResponse = response.body();
                    tv_notice.setText(appUpdateResponse.getData().getPaymentNotich());

                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<AppUpdateResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t, MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    /**
     * Loads the methods; a non-empty list builds both pickers and enables the input fields, while
     * an empty list leaves the pickers unset and disables both fields so nothing can be typed.
     */
    private void getWithdrawMethod(String token) {
        Call<WithdrawMethodResponse> methodResponseCall = apiInterface.getWithdraMethod("bearer " +token);
        methodResponseCall.enqueue(new Callback<WithdrawMethodResponse>() {
            @Override
            public void onResponse(Call<WithdrawMethodResponse> call, Response<WithdrawMethodResponse> response) {
               if (response.isSuccessful()){
                   progressDialog.dismiss();
                   WithdrawMethodResponse withdrawMethodResponse = response.body();
                   // Replacing the field means the spinner listener and onItemClick read the new
                   // list, and setupDropdown hands it to both adapters.
                   withdrawMethodDataList = withdrawMethodResponse.getData();
                   if (withdrawMethodDataList.size() > 0){
                       setupDropdown();
                       et_number.setFocusable(true);
                       et_number.setEnabled(true);
                       et_number.setCursorVisible(true);
                       et_amount.setFocusable(true);
                       et_amount.setEnabled(true);
                       et_amount.setCursorVisible(true);
                   } else {
                       et_number.setFocusable(false);
                       et_number.setEnabled(false);
                       et_number.setCursorVisible(false);
                       et_amount.setFocusable(false);
                       et_amount.setEnabled(false);
                       et_amount.setCursorVisible(false);
                       progressDialog.dismiss();
                   }

                   // Shown after any successful HTTP response, including one with no methods.
                   Common.showToastMessage("Successful", MDToast.TYPE_SUCCESS, getApplicationContext());

               } else {
                   progressDialog.dismiss();
                   Common.showToastMessage("Something went wrong!"+response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());

               }
            }

            @Override
            public void onFailure(Call<WithdrawMethodResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Something went wrong!"+t, MDToast.TYPE_ERROR, getApplicationContext());
            }
        });

    }

    /**
     * Builds the spinner and the grid over the same list, so a position means the same method in
     * both.
     */
    private void setupDropdown() {
        spinnerAdapter = new SpinnerAdapter(this, withdrawMethodDataList);
        spinner_method.setAdapter(spinnerAdapter);
        // The same methods as a grid of icons; a tap comes back to onItemClick.
        gridlayoutmanager = new GridLayoutManager(this, 3);
        recyclerview_withdraw.setLayoutManager(gridlayoutmanager);
        withdrawAdapter = new WithdrawAdapter(this, withdrawMethodDataList, IMAGES, this);
        recyclerview_withdraw.setAdapter(withdrawAdapter);
    }

    /**
     * Builds a bottom sheet with account and amount fields for the tapped method. The close icon
     * dismisses it, and submit requires both fields to be non-empty before building a
     * WithdrawRequest.
     */
    private void withdrawRequestBottomSheet(WithdrawMethodData withdrawMethodData) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.withdraw_bottom_dialog);
        bottomSheetDialog.setCancelable(true);
        EditText input_account = bottomSheetDialog.findViewById(R.id.input_account);
        EditText input_point = bottomSheetDialog.findViewById(R.id.input_point);
        TextView btn_update = bottomSheetDialog.findViewById(R.id.btn_update);
        ImageView id_close = bottomSheetDialog.findViewById(R.id.id_close);

        // set onclick listeners
        id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               String account = input_account.getText().toString().trim();
                String amount = input_point.getText().toString().trim();
                if (account.length()==0){
                    // The prompt names the tapped method, taken from the WithdrawMethodData
                    // captured when the sheet was built.
                    Common.showToastMessage("Please Enter "+ withdrawMethodData.getName()+ " Account No.", MDToast.TYPE_INFO, getApplicationContext());

                } else if(amount.length()==0){
                    Common.showToastMessage("Please Enter Withdraw Amount", MDToast.TYPE_INFO, getApplicationContext());

                } else {
                    progressDialog.show();
                    // if account & amount exists -----
                    Float inputampunt = Float.parseFloat(amount);
                    Float minbalance = Float.parseFloat(withdrawMethodData.getMinDollar());
                    WithdrawRequest withdrawRequest = new WithdrawRequest();
                    withdrawRequest.setAccount_info(account);
                    withdrawRequest.setAmount(amount);
                    withdrawRequest.setMethod_name(withdrawMethodData.getName());
                    withdrawRequest.setMethod_id(String.valueOf(withdrawMethodData.getId()));
                    // submitPaymentRequest records today's date on an accepted request whichever
                    // path called it.
                    submitPaymentRequest(withdrawRequest);
                    progressDialog.dismiss();
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.show();

    }

    /**
     * Posts the request with the bearer token. On an HTTP success the body's success flag decides
     * whether today's date is stored and the button greyed, but both branches clear the form and
     * reset method_id. The server message is then toasted and the balance is reloaded.
     */
    private void submitPaymentRequest(WithdrawRequest withdrawRequest) {
        Call<WidrawRequestResponse> widrawRequestResponseCall = apiInterface.submitWithdraRequest("bearer "+ token, withdrawRequest);
        widrawRequestResponseCall.enqueue(new Callback<WidrawRequestResponse>() {
            @Override
            public void onResponse(Call<WidrawRequestResponse> call, Response<WidrawRequestResponse> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    WidrawRequestResponse widrawRequestResponse = response.body();
                    if (widrawRequestResponse.isSuccess()){
                        // update date
                        et_number.setText("");
                        et_amount.setText("");
                        method_id = -1;
                        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // This is the same key that onCreate and onResume read. The gate and the
                        // button colour take the new date at once on this screen too.
                        editor.putInt("previous_date_for_withdraw", current_date);
                        editor.apply();
                        // Updating the field as well as preferences makes the very next click fail
                        // the day gate without waiting for onResume.
                        previous_date_for_withdraw = current_date;
                        btn_withdraw.setBackground(getDrawable(R.drawable.button_inactive));
                    } else {
                        et_number.setText("");
                        et_amount.setText("");
                        method_id = -1;
                    }

                    // The server's message is shown with the success style whether or not the
                    // request was accepted.
                    Common.showToastMessage(widrawRequestResponse.getMessage(), MDToast.TYPE_SUCCESS, getApplicationContext());
                    getUserData(token);
                } else {
                    // Only the HTTP status code is shown for a non-2xx response.
                    Toast.makeText(getApplicationContext(), ""+response.code(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<WidrawRequestResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Grid tap: position indexes withdrawMethodDataList and the method's minimum arrives as a
     * string. With a balance of 150, a minimum of "100" opens the sheet; with a balance of 50 the
     * toast shows instead.
     */
    @Override
    public void onItemClick(View view, int position) {
        WithdrawMethodData withdrawMethodData = withdrawMethodDataList.get(position);
        float minDollar = Float.parseFloat(withdrawMethodData.getMinDollar());

        if (dollar >= minDollar){
            withdrawRequestBottomSheet(withdrawMethodData);
        } else {
            Common.showToastMessage("Not enough balance found !!", MDToast.TYPE_INFO, getApplicationContext());
        }

    }

    /**
     * Re-reads the stored date each time the screen comes to the front and colours the button to
     * match; the colour is only a hint, and the click handler still applies the gate itself.
     */
    @Override
    public void onResume() {

        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        previous_date_for_withdraw = sharedPreferences.getInt("previous_date_for_withdraw", 0);
        if (current_date > previous_date_for_withdraw){
            btn_withdraw.setBackground(getDrawable(R.drawable.button1));
        } else {
            btn_withdraw.setBackground(getDrawable(R.drawable.button_inactive));
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Shows the interstitial, then starts MainActivity fresh and finishes this screen rather than
     * calling super, so back never just pops to a previous entry.
     */
    @Override
    public void onBackPressed() {
        showAplovinads();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the ad preloaded in onCreate through a new interstitial dialog; the display and load
     * listeners attached afterwards do nothing.
     */
    public void showAplovinads() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ), this);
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

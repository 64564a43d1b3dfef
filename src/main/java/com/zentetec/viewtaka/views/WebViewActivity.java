/*
 * Opens the page named by the url extra in a WebView with JavaScript and DOM storage, and runs a
 * countdown of impression_time seconds that is shown in the toolbar title. When the countdown ends
 * it reports once: through the update call with task_type and taskdollar when visitORcLick is
 * "visit", otherwise through the click call. It then posts a notification with taskdollar. Every
 * value comes from the launching intent, and onDestroy cancels the timer before the WebView goes.
 */
package com.zentetec.viewtaka.views;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valdesekamdem.library.mdtoast.MDToast;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.utils.Notice;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a task link from the article list. After impression_time seconds on the page it reports
 * the task: a "visit" through the update call, the last one, a "click", through the click call.
 * Leaving the page earlier ends the countdown and reports nothing.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView mainWebView;
    ApiInterface apiInterface;
    /**
     * All three are read in onCreate; taskdollar is sent as the point and shown in the
     * notification.
     */
    String token, task_type, taskdollar;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mainWebView = findViewById(R.id.mainWebView);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mainWebView.setWebViewClient(new WebViewClient());
        mainWebView.loadUrl(getIntent().getStringExtra("url"));

        token = getSharedPreferences("userData", MODE_PRIVATE).getString("token", null);
        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        task_type = getIntent().getStringExtra("task_type");
        taskdollar = getIntent().getStringExtra("taskdollar");
        // The constant is on the left, so a missing extra counts as a click instead of throwing.
        boolean isVisit = "visit".equals(getIntent().getStringExtra("visitORcLick"));

        // impression_time is in seconds; 3 gives 3000 ms with a tick each second. A missing extra
        // gives 0, and the timer finishes at once.
        countDownTimer = new CountDownTimer(1000 * getIntent().getLongExtra("impression_time", 0), 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 2999 ms left shows 2.
                toolbar.setTitle(millisUntilFinished / 1000 + " সেকেন্ড অপেক্ষা করুন");
            }

            public void onFinish() {
                toolbar.setTitle("আপনার কাজ শেষ");
                // onFinish runs once per timer, so each page sends a single visit or click.
                if (isVisit) {
                    updateTaskData();
                } else {
                    updateClickData();
                }
                // The notification is posted right after the request is queued, whatever the
                // server answers.
                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
            }
        }.start();
    }

    private void updateTaskData() {
        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
        // Only type and point are set here; no position goes with this request.
        updateTaskRequest.setTask_type(task_type);
        updateTaskRequest.setPoint(taskdollar);
        apiInterface.updateTaskData("bearer " + token, updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    Common.showToastMessage("Successful", MDToast.TYPE_SUCCESS, getApplicationContext());
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                // Concatenating with an empty string turns a null message into the text "null".
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateClickData() {
        ClickRequest clickRequest = new ClickRequest();
        clickRequest.setTask_type(task_type);
        apiInterface.updateClickData("bearer " + token, clickRequest).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    Common.showToastMessage(response.body().getMessage(), MDToast.TYPE_SUCCESS, getApplicationContext());
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ClickResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the WebView is destroyed, so no tick touches the toolbar and no report
        // goes out after the screen is gone.
        countDownTimer.cancel();
        mainWebView.destroy();
        super.onDestroy();
    }
}

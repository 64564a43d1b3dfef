package com.zentetec.viewtaka.views;

import android.app.AlertDialog;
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.adapter.VideoTaskListAdapter;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.helper.RecyclerViewClickListener;
import com.zentetec.viewtaka.helper.RecyclerViewTouchListener;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.models.VideoLinkData;
import com.zentetec.viewtaka.models.VideoLinkResponse;
import com.zentetec.viewtaka.utils.Notice;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleActivity1 extends AppCompatActivity {
    RecyclerView recyclerview;
    private ProgressDialog progressDialog;
    List<VideoLinkData> videoTaskDataList;
    private LinearLayoutManager linearLayoutManager;
    private VideoTaskListAdapter videoTaskListAdapter;
    TextView tv_notice;
    String token;
    WebView mainWebView;
    int watchcount,watchLimit;
    CountDownTimer countDownTimer;
    long click_time;
    long impression_time;
    long break_time;
    String notice;
    private String taskdollar;
    float dollarcount;
    int pointcount;
    ApiInterface apiInterface;
    String link;
    int link_id;
    int VpnONOFF =0;
    RelativeLayout rlMain;
    int positionat;
    boolean isFromWebView = false;
    boolean isRunning = false;
    boolean isTaskFininsh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        SharedPreferences sharedPreferences = getSharedPreferences("userData", MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        rlMain = findViewById(R.id.rlMain);
        mainWebView= (WebView) findViewById(R.id.mainWebView);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setDomStorageEnabled(true);
        tv_notice=(TextView) findViewById(R.id.tv_notice);


        recyclerview=(RecyclerView) findViewById(R.id.recyclerview);
        videoTaskDataList = new ArrayList<>();

        // Both requests are enqueued before setUpRecyclerview creates the adapter. This works
        // because Retrofit on Android delivers callbacks on the main thread, after onCreate has
        // returned.
        getVideoTaskData(token);
        getTaskData(token);

        setUpRecyclerview();

    }

    private void getTaskData(String token) {
        int Taskcat=7;
        // The value 7 must match the task_type "7" sent to WebViewActivity and UpdateTaskRequest,
        // and the 7 passed to VideoTaskListAdapter.
        retrofit2.Call<TaskResponse>call = apiInterface.getTaskData("bearer "+ token,Taskcat);

        call.enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(retrofit2.Call<TaskResponse> call, Response<TaskResponse> response) {
                if(response.isSuccessful()){
                    progressDialog.dismiss();
                    TaskResponse taskResponse = response.body();
                    // Break time is checked before any task field is read. While it is on, none of
                    // the counters are loaded and the only exit is back to MainActivity.
                    if(taskResponse.getData().isBreakTime()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(ArticleActivity1.this);
                        builder.setTitle("তথ্য");
                        builder.setMessage("আপনি একবার কাজটি সম্পন্ন করেছেন । বর্তমানে আপনার ব্রেক টাইম চলমান । আপনি কিছুক্ষন এর মধ্যে নতুন কাজ পেয়ে যাবেন । নতুন কাজ পেতে কিছুক্ষন পর আবার চেষ্টা করুন । ধন্যবাদ । ");
                        builder.setCancelable(false);
                        builder.setPositiveButton( "ওকে", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    else
                    {
                        // watchcount decides what a tap does: above 1 opens a visit, exactly 1
                        // opens a click, and 0 or less shows the no-work toast.
                        watchcount=taskResponse.getData().getTaskCurrentPosition();
                        watchLimit=taskResponse.getData().getTaskLimit();
                        impression_time= taskResponse.getData().getTaskImpressiontime();
                        // The click time arrives as a string, unlike the impression and break
                        // times. A value that is not numeric throws NumberFormatException here.
                        click_time= Long.parseLong(taskResponse.getData().getTaskClicktime());
                        break_time= taskResponse.getData().getTaskBreaktime();
                        notice= taskResponse.getData().getTaskNotice();
                        tv_notice.setText(taskResponse.getData().getTaskNotice());
                        // This stores the flag that onResume checks again. Until this response
                        // arrives, VpnONOFF stays 0, so an early onResume skips the VPN check.
                        VpnONOFF= taskResponse.getData().getTaskVpnOn();

                        // equals is used because getTaskOn is compared as an object, so a null
                        // value would throw here.
                        if(taskResponse.getData().getTaskOn().equals(0))
                        {


                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ArticleActivity1.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_task_off, viewGroup, false);
                            final Button button = (Button) dialogView.findViewById(R.id.btn_ok);
                            builder.setView(dialogView);
                            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                            alertDialog.setCancelable(false);

                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                }
                            });

                        }
                        // This check runs even when the task-off dialog above is already showing,
                        // so both dialogs can appear together.
                        if(taskResponse.getData().getTaskVpnOn().equals(1)) {
                            if (!checkvpn()) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(ArticleActivity1.this);
                                builder.setTitle("আপনাকে ভিপিএন অ্যাপ ব্যবহার করতে হবে !");
                                builder.setMessage("আপনি এখানে কাজ করতে চাইলে US, বা USA, বা UK ,বা Canada দেশের ভিপিএন সংযোগ করুন এবং কাজ করুন");
                                builder.setCancelable(false);
                                builder.setPositiveButton("ঠিক আছে", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        progressDialog.dismiss();
                                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                        finish();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    }

                }else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!"+response.errorBody(), MDToast.TYPE_ERROR,getApplicationContext());
                    Log.d("tag", "onResponse: "+response.errorBody());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    private void getVideoTaskData(String token) {
        retrofit2.Call<VideoLinkResponse> call = apiInterface.getArticleLinks("bearer "+token);

        call.enqueue(new Callback<VideoLinkResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VideoLinkResponse> call, Response<VideoLinkResponse> response) {
                if(response.isSuccessful()){
                    progressDialog.dismiss();
                    VideoLinkResponse videoTaskResponse = response.body();
                    // The list is replaced with the server's list. Later taps index into this new
                    // list.
                    videoTaskDataList = videoTaskResponse.getData();

                    // An empty list leaves the RecyclerView with no adapter set.
                    if(videoTaskDataList.size()>0){
                        videoTaskListAdapter.setData(videoTaskDataList);
                        recyclerview.setAdapter(videoTaskListAdapter);
                    }else {
                        progressDialog.dismiss();
                    }
                }else {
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

    private void setUpRecyclerview() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videoTaskListAdapter = new VideoTaskListAdapter(this, 7);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addOnItemTouchListener(new RecyclerViewTouchListener(getApplicationContext(), recyclerview, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                CardView cardView = view.findViewById(R.id.cv_task);




                // The card's listener is attached when the row is tapped, and it captures that
                // tap's position. It reads the item from videoTaskDataList only when the card is
                // clicked.
                cardView.setOnClickListener(e->{
                    VideoLinkData videoTaskData;
                    videoTaskData=videoTaskDataList.get(position);
                    link_id = videoTaskData.getId();
                    link = videoTaskData.getLink();
                    taskdollar= videoTaskData.getDollar();
                    positionat = position;


                    // Once updateClickData has succeeded, every tap stops here until the activity
                    // is recreated.
                    if (isTaskFininsh) {
                        MDToast mdToast = MDToast.makeText(getApplicationContext(), "আপনার কাজের লিমিট শেষ, বিরতি শেষে নতুন কাজের জন্য অপেক্ষা করুন", MDToast.LENGTH_SHORT);
                        mdToast.show();

                    } else {


                        if (watchcount > 0) {

                            // A visit removes the tapped row at once, so the rows after it shift
                            // up one position.
                            if (watchcount>1) {
                                if (!link.equals("")){
                                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                    intent.putExtra("visitORcLick", "visit");
                                    intent.putExtra("url", link);
                                    intent.putExtra("impression_time", impression_time);
                                    intent.putExtra("task_type", "7");
                                    intent.putExtra("taskdollar", taskdollar);

                                    startActivity(intent);

                                    videoTaskDataList.remove(positionat);
                                    videoTaskListAdapter.setData(videoTaskDataList);


                                } else {
                                    Common.showToastMessage("এই লিংক যে কোনো কাজ নেই, অন্যটি চেষ্টা করুন", MDToast.TYPE_ERROR, getApplicationContext());
                                }
                            }
                            // This is not an else of the branch above. watchcount can only change
                            // through a callback, so at most one branch runs per tap.
                            if (watchcount == 1) {
                                if (!link.equals("")){
                                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                    intent.putExtra("visitORcLick", "click");
                                    intent.putExtra("url", link);
                                    intent.putExtra("impression_time", impression_time);
                                    intent.putExtra("task_type", "7");
                                    intent.putExtra("taskdollar", taskdollar);

                                    startActivity(intent);
                                } else {
                                    Common.showToastMessage("এই লিংক যে কোনো কাজ নেই, অন্যটি চেষ্টা করুন", MDToast.TYPE_ERROR, getApplicationContext());
                                }
                            }


                        } else {
                            MDToast mdToast = MDToast.makeText(getApplicationContext(), "এখন আর কাজ নেই, নতুন কাজের জন্য অপেক্ষা করুন", MDToast.LENGTH_SHORT);
                            mdToast.show();

                        }

                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    //for update task data
    private void updateTaskData(String token, UpdateTaskRequest updateTaskRequest) {
        retrofit2.Call<UpdateTaskResponse> call = apiInterface.updateTaskData("bearer " + token, updateTaskRequest);
        call.enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(retrofit2.Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    UpdateTaskResponse updateTaskResponse = response.body();
                    // The server's position replaces the local count. This is what moves a user
                    // from visit taps to the final click tap.
                    watchcount= updateTaskResponse.getData().getPosition();
                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<UpdateTaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    //for update click data; marks the task limit as reached on success
    private void updateClickData(String token,ClickRequest clickRequest) {
        retrofit2.Call<ClickResponse> call = apiInterface.updateClickData("bearer " + token, clickRequest);
        call.enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    // This flag is never reset in this class. It is cleared only when a new
                    // activity instance starts with false.
                    isTaskFininsh=true;

                } else {
                    progressDialog.dismiss();
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                    Log.d("tag", "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ClickResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    void countdownForvisittask(){
        // impression_time is in seconds and CountDownTimer takes milliseconds. With the 3000 ms
        // tick, a 10 s impression shows roughly 10, 7, 4 and 1 before onFinish.
        countDownTimer= new CountDownTimer(impression_time * 1000, 3000) {
            public void onTick(long millisUntilFinished) {


                // Integer division truncates, so 9999 ms shows as 9.
                final String text = String.valueOf(millisUntilFinished / 1000);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ArticleActivity1.this, text + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();
                    }
                });
                isRunning = true;
                isFromWebView = true;

            }

            public void onFinish() {

                isRunning = false;
                // positionat is the index saved at tap time. If the list has changed since then, a
                // different row is removed, or the call throws IndexOutOfBoundsException when the
                // index is out of range.
                videoTaskDataList.remove(positionat);
                videoTaskListAdapter.setData(videoTaskDataList);

                UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
                updateTaskRequest.setTask_type("7");
                updateTaskRequest.setPoint(String.valueOf(taskdollar));
                // The request sends watchLimit as the position, not the current watchcount.
                updateTaskRequest.setPosition(String.valueOf(watchLimit));
                updateTaskData(token,updateTaskRequest);

                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "আপনার একাউন্টে টাকা যোগ করা হয়েছে !! \n আপনি এখন এই টাস্কটি কেটে অন্য টাস্কে কাজ করতে পারেন । ", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }.start();
    }
    void countdownForvisittaskclick(){
        // This is the same timing as the visit countdown but driven by click_time. Its onFinish
        // sends no update request.
        countDownTimer= new CountDownTimer(click_time * 1000, 3000) {
            public void onTick(long millisUntilFinished) {


                final String text = String.valueOf(millisUntilFinished / 1000);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ArticleActivity1.this, text + " সেকেন্ড অপেক্ষা করুন", Toast.LENGTH_SHORT).show();
                    }
                });
                isRunning = true;
                isFromWebView = true;

            }

            public void onFinish() {

                isRunning = false;
                Notice.showSimpleNotificaion(getApplicationContext(), taskdollar);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "আপনার কাজ শেষ", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This is routed through onBackPressed so the Up button also starts MainActivity
            // before this activity finishes.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        startActivity( new Intent(getApplicationContext(),MainActivity.class));
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        mainWebView.onPause();
        // countDownTimer stays null until a countdown has started. isRunning is set only from
        // onTick, so it guards the cancel from a null reference.
        if(isRunning){
            // A cancelled timer never reaches onFinish, so leaving the screen before the countdown
            // ends sends no update.
            countDownTimer.cancel();
        }
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // The WebView is destroyed after super.onDestroy and then dropped, so nothing may touch
        // mainWebView after this point.
        mainWebView.destroy();
        mainWebView = null;

        if(isRunning){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(isRunning){
            countDownTimer.cancel();
        }
    }
    @Override
    public void onResume() {
        // The VPN check repeats on every resume, so turning the VPN off while away sends the user
        // back to MainActivity.
        if(VpnONOFF==1){
            if(!checkvpn()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ArticleActivity1.this);
                builder.setTitle("আপনাকে ভিপিএন অ্যাপ ব্যবহার করতে হবে !");
                builder.setMessage("আপনি এখানে কাজ করতে চাইলে US, বা USA, বা UK ,বা Canada দেশের ভিপিএন সংযোগ করুন এবং কাজ করুন");
                builder.setCancelable(false);
                builder.setPositiveButton("ঠিক আছে", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        progressDialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
        super.onResume();
    }

    // a VPN counts as connected when a "tun0" interface is up
    public boolean checkvpn()

    {

        List<String> networkList = new ArrayList<>();

        try {

            // Any exception, including a failed interface listing, is swallowed. The method then
            // works with whatever names were gathered, possibly none, and reports no VPN.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (networkInterface.isUp())

                    networkList.add(networkInterface.getName());

            }
        } catch (Exception ex) {
        }

        // Only an interface named exactly "tun0" counts. A VPN exposed under any other interface
        // name returns false.
        return networkList.contains("tun0");

    }

}

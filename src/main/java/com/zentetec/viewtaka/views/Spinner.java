/*
 * Runs the spin task for task type 1. onCreate shows a blocking progress dialog and fetches the
 * task, and the response fills spincount, spinLimit and taskpoint, which the spin button and both
 * reward calls then read. A spin is allowed while spincount is above zero. When the wheel
 * animation ends, a count above 1 offers the point dialog, whose button sends the update call, and
 * a count of exactly 1 offers the other dialog, whose button sends the click call. The update
 * response replaces spincount with the server's position, and a successful click call disables the
 * spin button.
 */
package com.zentetec.viewtaka.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.ClickRequest;
import com.zentetec.viewtaka.models.ClickResponse;
import com.zentetec.viewtaka.models.TaskResponse;
import com.zentetec.viewtaka.models.UpdateTaskRequest;
import com.zentetec.viewtaka.models.UpdateTaskResponse;
import com.zentetec.viewtaka.utils.Notice;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The spin task, task type 1. Each spin turns the wheel and lands on a prize of the task's point;
 * Collect sends the update. At position 1 the bonus leads to the click call, as on the other
 * reward screens.
 */
public class Spinner extends AppCompatActivity {
    /**
     * Bound in onCreate; tv_wheel is the view that rotates and then shows taskpoint as its text.
     */
    TextView tv_spincount, tv_notice, tv_wheel;
    Button btn_spin;
    ApiInterface apiInterface;
    private ProgressDialog progressDialog;
    /**
     * token comes from the userData preferences; taskpoint stays null until the task fetch
     * succeeds.
     */
    String token, taskpoint;
    /**
     * spincount is the current position from the server and gates the spin button; it stays 0
     * until the fetch fills it, so an early tap only shows the toast.
     */
    int spincount, spinLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tv_spincount = findViewById(R.id.tv_spincount);
        tv_notice = findViewById(R.id.tv_notice);
        tv_wheel = findViewById(R.id.tv_wheel);
        btn_spin = findViewById(R.id.btn_spin);

        // Not cancelable, so the screen cannot be used before the task data arrives; both
        // callbacks of getTaskData dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading..");
        progressDialog.show();

        // A missing token stays null and goes out as the header text "bearer null".
        token = getSharedPreferences("userData", MODE_PRIVATE).getString("token", null);
        apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        getTaskData(token);

        btn_spin.setOnClickListener(view -> {
            if (spincount > 0) {
                // Disabled for the 3000 ms rotation so a second tap cannot start another one; the
                // end action enables it again.
                btn_spin.setEnabled(false);
                // Turns by 1080 plus 0 to 359 degrees, three full turns and a random remainder;
                // for example, nextInt giving 90 turns it 1170 degrees. The prize shown afterwards
                // is taskpoint whatever the angle.
                tv_wheel.animate().rotationBy(1080 + new Random().nextInt(360)).setDuration(3000).withEndAction(() -> {
                    btn_spin.setEnabled(true);
                    tv_wheel.setText(taskpoint);
                    // The count is read when the animation ends, so it reflects any update that
                    // arrived meanwhile; with 5 left the point dialog shows, with 1 the click
                    // dialog.
                    if (spincount > 1) {
                        // The point layout must contain wincointext, since setText is called on
                        // the returned view.
                        TextView wincointext = showDialog(R.layout.dialogue_for_point, R.id.collectid, () -> updateTaskData(token));
                        wincointext.setText("Congratulation \n You Win " + taskpoint + " Taka");
                    } else {
                        // The returned view is ignored here.
                        showDialog(R.layout.dialogue_for_dollar, R.id.collectid, () -> updateClickData(token));
                    }
                });
            } else {
                MDToast.makeText(getApplicationContext(), "No More for Now", MDToast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows one of the custom dialogs, which closes only through its button; returns its text.
     */
    private TextView showDialog(int layout, int buttonId, Runnable onButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Spinner.this);
        // The content view serves only as the parent for layout params; attachToRoot false keeps
        // the inflated view out of the activity.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(layout, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        // Applied after show(), and from then on back presses and outside taps no longer close the
        // dialog.
        alertDialog.setCancelable(false);
        dialogView.findViewById(buttonId).setOnClickListener(view -> {
            // Dismissed before the action runs, so the dialog is gone before backToMain finishes
            // the activity or a request starts.
            alertDialog.dismiss();
            onButton.run();
        });
        // Looked up in every layout; where it is absent the result is null, and the callers that
        // discard it never touch it.
        return dialogView.findViewById(R.id.wincointext);
    }

    /**
     * Used by the break-time and task-off dialogs and by back navigation; finish() removes this
     * screen after main is started.
     */
    private void backToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    private void getTaskData(String token) {
        // Requests task type 1 with the token in a bearer header; Retrofit delivers the callback
        // on the main thread, so views are touched directly.
        apiInterface.getTaskData("bearer " + token, 1).enqueue(new Callback<TaskResponse>() {
            @Override
            public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                // Dismissed first so the screen becomes usable on every outcome, errors included.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    TaskResponse taskResponse = response.body();
                    // Break time takes precedence: no task fields are read and spincount stays 0,
                    // so the button only toasts behind the dialog.
                    if (taskResponse.getData().isBreakTime()) {
                        showDialog(R.layout.dialogue_for_task_breaktime, R.id.btn_ok, Spinner.this::backToMain);
                    } else {
                        spincount = taskResponse.getData().getTaskCurrentPosition();
                        spinLimit = taskResponse.getData().getTaskLimit();
                        taskpoint = taskResponse.getData().getTaskPoint();
                        // Shown as current over limit, for example 3 / 10.
                        tv_spincount.setText(spincount + " / " + spinLimit);
                        tv_notice.setText(taskResponse.getData().getTaskNotice());
                        // The fields above are already filled before the task-off dialog covers
                        // the screen.
                        if (taskResponse.getData().getTaskOn().equals(0)) {
                            showDialog(R.layout.dialogue_for_task_off, R.id.btn_ok, Spinner.this::backToMain);
                        }
                    }
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TaskResponse> call, Throwable t) {
                progressDialog.dismiss();
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    private void updateTaskData(String token) {
        UpdateTaskRequest updateTaskRequest = new UpdateTaskRequest();
        // Type 1 identifies the spin task to the server.
        updateTaskRequest.setTask_type("1");
        // A null taskpoint is sent as the text "null".
        updateTaskRequest.setPoint(String.valueOf(taskpoint));
        // The position field is filled from spinLimit.
        updateTaskRequest.setPosition(String.valueOf(spinLimit));
        apiInterface.updateTaskData("bearer " + token, updateTaskRequest).enqueue(new Callback<UpdateTaskResponse>() {
            @Override
            public void onResponse(Call<UpdateTaskResponse> call, Response<UpdateTaskResponse> response) {
                if (response.isSuccessful()) {
                    // The server's returned position replaces the local count, so both the spin
                    // gate and the counter follow it; an answer of 4 shows 4 / 10.
                    spincount = response.body().getData().getPosition();
                    tv_spincount.setText(spincount + " / " + spinLimit);
                    // The notification carries the point just collected.
                    Notice.showTaaskNotificaion(getApplicationContext(), taskpoint);
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<UpdateTaskResponse> call, Throwable t) {
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    private void updateClickData(String token) {
        ClickRequest clickRequest = new ClickRequest();
        clickRequest.setTask_type("1");
        apiInterface.updateClickData("bearer " + token, clickRequest).enqueue(new Callback<ClickResponse>() {
            @Override
            public void onResponse(Call<ClickResponse> call, Response<ClickResponse> response) {
                if (response.isSuccessful()) {
                    // After the click reward, the button stays disabled for this screen instance.
                    btn_spin.setEnabled(false);
                    Common.showToastMessage(response.body().getMessage(), MDToast.TYPE_SUCCESS, getApplicationContext());
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<ClickResponse> call, Throwable t) {
                Common.showToastMessage("Failed", MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back handling, which opens main.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always starts main and finishes this screen instead of popping the stack.
        backToMain();
    }
}

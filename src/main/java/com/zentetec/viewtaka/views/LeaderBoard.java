/*
 * Loads the leaderboard with the saved token, turns each user into a numbered line of name and
 * balance, and shows the lines in a plain list. The request runs in the background, and its
 * callback is posted to the main looper as RetrofitClient sets up, so the list can be set there.
 * An HTTP error or a failed request shows an error toast instead. Going back, by the arrow or the
 * key, starts MainActivity and finishes this screen.
 */
package com.zentetec.viewtaka.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valdesekamdem.library.mdtoast.MDToast;
import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.api.ApiInterface;
import com.zentetec.viewtaka.api.RetrofitClient;
import com.zentetec.viewtaka.common.Common;
import com.zentetec.viewtaka.models.LeaderBoardResponse;
import com.zentetec.viewtaka.models.UserData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The users ranked by balance, as the server orders them.
 */
public class LeaderBoard extends AppCompatActivity {
    ListView lv_leaderboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv_leaderboard = findViewById(R.id.lv_leaderboard);

        // Reads the token saved in the userData preferences; if none is stored, the header becomes
        // "bearer null".
        String token = getSharedPreferences("userData", MODE_PRIVATE).getString("token", null);
        ApiInterface apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        apiInterface.getLeaderBoard("bearer " + token).enqueue(new Callback<LeaderBoardResponse>() {
            @Override
            public void onResponse(Call<LeaderBoardResponse> call, Response<LeaderBoardResponse> response) {
                if (response.isSuccessful()) {
                    // Each rank is the number of rows so far plus one, so the first user gets 1
                    // and the order is exactly the server's.
                    List<String> rows = new ArrayList<>();
                    for (UserData userData : response.body().getData()) {
                        // The balance gets at most two decimals and no trailing zeros, rounded
                        // half-even; for example 3.456 shows as 3.46, and 7.0 shows as 7.
                        rows.add((rows.size() + 1) + ". " + userData.getName() + "    BDT : " + new DecimalFormat("##.##").format(userData.getDollar()));
                    }
                    lv_leaderboard.setAdapter(new ArrayAdapter<>(LeaderBoard.this, android.R.layout.simple_list_item_1, rows));
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<LeaderBoardResponse> call, Throwable t) {
                // Covers requests that got no HTTP response at all; the throwable's string form is
                // appended to the message.
                Common.showToastMessage("Something went wrong!" + t, MDToast.TYPE_ERROR, getApplicationContext());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

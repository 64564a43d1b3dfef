/*
 * Lists the signed-in user's transactions. onCreate fetches them with the stored token and turns
 * each record into one three-line text row in a plain ArrayAdapter list. Failures and error
 * responses only show a toast and leave the list empty, and both back and the up arrow return to
 * the main screen.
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
import com.zentetec.viewtaka.models.TransactionData;
import com.zentetec.viewtaka.models.TransactionResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's withdraw requests: method, account, amount, status and date.
 */
public class Transaction extends AppCompatActivity {
    /**
     * Filled once, from the response callback started in onCreate.
     */
    ListView lv_transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lv_transaction = findViewById(R.id.lv_transaction);

        String token = getSharedPreferences("userData", MODE_PRIVATE).getString("token", null);
        ApiInterface apiInterface = RetrofitClient.getRetrofitInstance().create(ApiInterface.class);
        // The request goes out on each creation, and its callback fills the list on the main
        // thread.
        apiInterface.getTransactions("bearer " + token).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                if (response.isSuccessful()) {
                    // Rows keep the server's order; an empty data list gives an empty list view.
                    List<String> rows = new ArrayList<>();
                    for (TransactionData data : response.body().getData()) {
                        // An example row reads "method : account", then "BDT : 500    status",
                        // then the creation date on the third line.
                        rows.add(data.getMethodName() + " : " + data.getAccountInfo() + "\nBDT : " + data.getAmount()
                                + "    " + data.getStatus() + "\n" + data.getCreatedAt());
                    }
                    // simple_list_item_1 shows each string in one TextView, so the newlines split
                    // a row into lines.
                    lv_transaction.setAdapter(new ArrayAdapter<>(Transaction.this, android.R.layout.simple_list_item_1, rows));
                } else {
                    Common.showToastMessage("Something went wrong!" + response.errorBody(), MDToast.TYPE_ERROR, getApplicationContext());
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                // The throwable's string form is appended to the toast text.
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
        // Back starts main and finishes this screen rather than returning to whatever started it.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

/*
 * Shows a notice text and a button, both taken from static fields of MainActivity, so they hold
 * whatever MainActivity last stored. Going back, by the toolbar arrow or the back key, starts
 * MainActivity and finishes this screen.
 */
package com.zentetec.viewtaka.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentetec.viewtaka.R;

/**
 * The IP and VPN notice from the app-update data, and a button that opens the VPN app's link.
 */
public class IPListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iplist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tv_ipnotice = findViewById(R.id.tv_ipnotice);
        Button btn_vpn = findViewById(R.id.btn_vpn);
        // A null notice shows as empty text.
        tv_ipnotice.setText(MainActivity.ipnotice);
        btn_vpn.setOnClickListener(view -> {
            // A tap before the link is known does nothing, because a null link is never passed to
            // Uri.parse.
            if (MainActivity.vpn_link != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.vpn_link)));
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
        // MainActivity is started again rather than returned to, and finishing this screen takes
        // it off the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

package com.zentetec.viewtaka.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zentetec.viewtaka.R;

/**
 * The hub of the extra tasks: a tile each for the video and YouTube tasks, the word quiz, the
 * scratch card and the article list. Like the main screen's tiles, each starts its screen and
 * finishes this one.
 */
public class ExtraIncomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_income);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Read right after setSupportActionBar, so the action bar is the toolbar and is not null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        open(R.id.videotask, VideoTaskActivity.class);
        open(R.id.youtubetask, YoutubeActivity.class);
        open(R.id.wordquiz, MathQuiz2.class);
        open(R.id.scratchcard, ScratchCard2.class);
        open(R.id.articlelist, ArticleActivity1.class);
    }

    /**
     * Opens the screen with the application context and then finishes this hub, so the hub is not
     * left under the new screen.
     */
    private void open(int tileId, Class<?> screen) {
        findViewById(tileId).setOnClickListener((View view) -> {
            startActivity(new Intent(getApplicationContext(), screen));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it reopens MainActivity just as the back key does.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back always starts MainActivity and finishes this hub instead
        // of popping the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}

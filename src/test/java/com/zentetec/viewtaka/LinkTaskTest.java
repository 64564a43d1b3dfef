/*
 * Exercises the link task screens against the backend. Tapping a card must open its link and hide
 * the card, advancing the clock past the timer must credit the backend balance and post a
 * notification, and back must reach the right screen. Other tests cover a shortened link list, the
 * off and VPN dialogs, the tenth visit that starts a break, and the article list whose rows open
 * WebViewActivity for each visit and a final click. Balances are checked as 120.5 plus 0.5 per
 * credited visit.
 */
package com.zentetec.viewtaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.zentetec.viewtaka.views.ArticleActivity;
import com.zentetec.viewtaka.views.ArticleActivity1;
import com.zentetec.viewtaka.views.ExtraIncomeActivity;
import com.zentetec.viewtaka.views.FollowActivity;
import com.zentetec.viewtaka.views.GameActivity;
import com.zentetec.viewtaka.views.MainActivity;
import com.zentetec.viewtaka.views.VideoTaskActivity;
import com.zentetec.viewtaka.views.WebViewActivity;
import com.zentetec.viewtaka.views.YoutubeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LinkTaskTest extends AppTestBase {
    /**
     * Card ids in screen order, so CARDS[i] is card i + 1.
     */
    private static final int[] CARDS = {R.id.cv_task1, R.id.cv_task2, R.id.cv_task3, R.id.cv_task4, R.id.cv_task5,
            R.id.cv_task6, R.id.cv_task7, R.id.cv_task8, R.id.cv_task9, R.id.cv_task10};

    private List<Notification> notifications() {
        // Every notification the app posted through the system NotificationManager during this
        // test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private <T extends Activity> T loaded(Class<T> screen) {
        T activity = start(screen);
        // The notice text shows that the task response has been applied; the extra idle lets later
        // callbacks land.
        waitFor(() -> text(activity, R.id.tv_notice).equals("Open each task and stay until the timer ends."));
        idle();
        return activity;
    }

    /** Taps the first card, lets the impression time run out and checks the credit. */
    private <T extends Activity> T visitFirstCard(Class<T> screen, String firstLink) {
        T activity = loaded(screen);
        // A card click must start a VIEW intent for its link and hide the card at once.
        activity.findViewById(R.id.cv_task1).performClick();
        assertViewing(firstLink);
        assertEquals(View.GONE, activity.findViewById(R.id.cv_task1).getVisibility());
        // Advances 3000 ms of looper time so the timer runs out; the credit then travels over the
        // network, hence the wait for 120.5 + 0.5 = 121.0.
        advance(3000);
        waitFor(() -> balance() == 121.0);
        // The first notification must use this channel.
        assertEquals("my_channel_id_01", notifications().get(0).getChannelId());
        return activity;
    }

    @Test
    public void anArticleVisitCreditsThePoint() {
        // Back from the article screen goes to main, and a fresh main shows the credited balance.
        visitFirstCard(ArticleActivity.class, "https://example.com/article/1").onBackPressed();
        assertStarted(MainActivity.class);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> text(main, R.id.tv_dollar).equals("BDT : 121"));
    }

    @Test
    public void theTenthCardStartsTheBreak() {
        ArticleActivity article = loaded(ArticleActivity.class);
        // Nine cards are opened before any time passes, so one 3000 ms advance ends all their
        // timers, giving 120.5 + 9 × 0.5 = 125.0.
        for (int i = 0; i < 9; i++) {
            article.findViewById(CARDS[i]).performClick();
        }
        advance(3000);
        waitFor(() -> balance() == 125.0);
        article.findViewById(R.id.cv_task10).performClick();
        assertViewing("https://example.com/article/10");
        // The tenth visit gets 5000 ms before its credit is expected, 125.0 + 0.5 = 125.5.
        advance(5000);
        waitFor(() -> balance() == 125.5);

        // Opening the screen again must show the break dialog, whose OK button goes to main and
        // finishes the screen.
        ArticleActivity again = start(ArticleActivity.class);
        Dialog pause = dialog();
        assertTrue(((TextView) pause.findViewById(R.id.wincointext)).getText().toString().contains("ব্রেক টাইম"));
        pause.findViewById(R.id.btn_ok).performClick();
        assertStarted(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aFollowVisitCreditsThePoint() {
        visitFirstCard(FollowActivity.class, "https://example.org/follow/1").onBackPressed();
        assertStarted(MainActivity.class);
    }

    @Test
    public void aGameVisitCreditsThePoint() {
        visitFirstCard(GameActivity.class, "https://example.com/game/1").onBackPressed();
        assertStarted(MainActivity.class);
    }

    @Test
    public void aVideoVisitCreditsThePoint() {
        VideoTaskActivity video = visitFirstCard(VideoTaskActivity.class, "https://example.org/video/1");
        // After the first video visit, the second card must still be enabled.
        assertTrue(video.findViewById(R.id.cv_task2).isEnabled());
        video.onBackPressed();
        // Back from the video screen goes to ExtraIncomeActivity rather than main.
        assertStarted(ExtraIncomeActivity.class);
    }

    @Test
    public void aYoutubeVisitCreditsThePoint() {
        // Here the toolbar's up item is used instead of back, with the same target.
        visitFirstCard(YoutubeActivity.class, "https://example.com/watch/1").onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertStarted(ExtraIncomeActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShortLinkListOpensTheLinksItHasAndNoMore() {
        // Each row pairs a screen with the key of its link list on the backend.
        Object[][] screens = {{ArticleActivity.class, "article"}, {FollowActivity.class, "follow"},
                {GameActivity.class, "game"}, {VideoTaskActivity.class, "video"}, {YoutubeActivity.class, "youtube"}};
        for (Object[] screen : screens) {
            JsonArray links = backend.links((String) screen[1]);
            // Trims the list to three links before the screen loads, leaving cards 4 to 10 with
            // none.
            while (links.size() > 3) {
                links.remove(3);
            }
            Activity activity = loaded((Class<? extends Activity>) screen[0]);
            activity.findViewById(R.id.cv_task2).performClick();
            // Card 2 must open the second link.
            assertViewing(links.get(1).getAsJsonObject().get("link").getAsString());
            activity.findViewById(R.id.cv_task5).performClick();
            // Card 5 has no link, so nothing starts and the card stays visible.
            assertNull(nextStarted());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_task5).getVisibility());
        }
    }

    @Test
    public void aTaskThatIsOffOrWantsAVpnSendsTheUserBack() {
        // Turns the task off before the follow screen loads; its dialog must send the user to
        // main.
        backend.taskType(8).addProperty("task_on", 0);
        FollowActivity follow = start(FollowActivity.class);
        Dialog off = dialog();
        assertEquals("এখন আর কাজ নেই, নতুন কাজের জন্য অপেক্ষা করুন", ((TextView) off.findViewById(R.id.wincointext)).getText().toString());
        off.findViewById(R.id.btn_ok).performClick();
        assertStarted(MainActivity.class);
        assertTrue(follow.isFinishing());

        // The VPN dialog on the game screen carries its text in wincointext1, not wincointext.
        backend.taskType(4).addProperty("task_vpn_on", 1);
        GameActivity game = start(GameActivity.class);
        Dialog vpn = dialog();
        assertEquals("Turn on a VPN before starting this task.", ((TextView) vpn.findViewById(R.id.wincointext1)).getText().toString());
        vpn.findViewById(R.id.btn_ok).performClick();
        assertStarted(MainActivity.class);
        assertTrue(game.isFinishing());
    }

    /**
     * Taps the first row of the article list. A row's card takes its click listener from the tap
     * on the row, so a fresh card opens on the second tap.
     */
    private Intent tapFirstRow(ArticleActivity1 list) {
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // At most two taps, stopping once a start is queued; peeking leaves the intent in place
        // for nextStarted.
        for (int tap = 0; tap < 2 && shadowOf(app).peekNextStartedActivity() == null; tap++) {
            long now = SystemClock.uptimeMillis();
            // DOWN and UP 50 ms apart at the row's centre make one tap that the RecyclerView
            // passes to the row.
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle();
        }
        return nextStarted();
    }

    @Test
    public void theArticleListOpensItsLinksAndTheWebViewReportsThem() {
        ArticleActivity1 list = loaded(ArticleActivity1.class);
        // Each pass taps the first row, which must carry the link numbered like the visit.
        for (int visit = 1; visit <= 9; visit++) {
            Intent page = tapFirstRow(list);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("visit", page.getStringExtra("visitORcLick"));
            assertEquals("https://example.com/article/" + visit, page.getStringExtra("url"));
            assertEquals("7", page.getStringExtra("task_type"));
            // WebViewActivity is built straight from the captured intent, and 3000 ms of looper
            // time ends its countdown.
            Robolectric.buildActivity(WebViewActivity.class, page).setup();
            advance(3000);
            // After visit n the balance is 120.5 + 0.5n, for example 121.0 after the first and
            // 125.0 after the ninth.
            double credited = 120.5 + visit * 0.5;
            waitFor(() -> balance() == credited);
        }
        // Only one row is left after nine visits.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // A freshly loaded list must offer the last link as a click.
        Intent last = tapFirstRow(loaded(ArticleActivity1.class));
        assertEquals("click", last.getStringExtra("visitORcLick"));
        Robolectric.buildActivity(WebViewActivity.class, last).setup();
        advance(3000);
        // The click credits 0.5 more, reaching 125.5, and the server's message must then show as a
        // toast.
        waitFor(() -> balance() == 125.5);
        waitFor(() -> "Task completed, break started".equals(ShadowToast.getTextOfLatestToast()));
    }
}

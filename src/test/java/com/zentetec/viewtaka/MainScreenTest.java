/*
 * Robolectric tests that drive MainActivity and the screens reached from it. They check what it
 * shows from the server answer and where its tiles, drawer items and dialogs lead. They also check
 * how it reacts to an unknown or blocked token, a stopped backend and a missing profile photo.
 * Most tests begin with loadedMain, because several checks read MainActivity's static fields such
 * as vpn_link, how_to_work_link and ipnotice. Those statics belong to the class rather than to one
 * activity, so the test that needs them empty clears them itself, and signOut clears the signed-in
 * account after every test.
 */
package com.zentetec.viewtaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.zentetec.viewtaka.views.ArticleActivity;
import com.zentetec.viewtaka.views.ArticleActivity1;
import com.zentetec.viewtaka.views.ExtraIncomeActivity;
import com.zentetec.viewtaka.views.FollowActivity;
import com.zentetec.viewtaka.views.GameActivity;
import com.zentetec.viewtaka.views.IPListActivity;
import com.zentetec.viewtaka.views.LeaderBoard;
import com.zentetec.viewtaka.views.MainActivity;
import com.zentetec.viewtaka.views.MathQuiz1;
import com.zentetec.viewtaka.views.MathQuiz2;
import com.zentetec.viewtaka.views.ScratchCard2;
import com.zentetec.viewtaka.views.Spinner;
import com.zentetec.viewtaka.views.Transaction;
import com.zentetec.viewtaka.views.VideoTaskActivity;
import com.zentetec.viewtaka.views.WatchAds;
import com.zentetec.viewtaka.views.Withdraw;
import com.zentetec.viewtaka.views.YoutubeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * Runs after each test so that an account set with setLastSignedInAccount in one test is not
     * carried into the next.
     */
    @After
    public void signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
    }

    /**
     * Returns the started MainActivity once its balance text is non-empty and vpn_link is set. The
     * vpn_link check makes later link assertions compare against the loaded value rather than
     * null.
     */
    private MainActivity loadedMain() {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> text(main, R.id.tv_dollar).length() > 0 && MainActivity.vpn_link != null);
        return main;
    }

    @Test
    public void showsTheUsersNameAndBalanceFromTheServer() {
        // The name, the balance and the header email all come from the server answer for the
        // signed-in user, and the balance carries the "BDT : " prefix.
        MainActivity main = loadedMain();
        assertEquals("Rahim Uddin", text(main, R.id.tv_name));
        assertEquals("BDT : 120.5", text(main, R.id.tv_dollar));
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("rahim@example.com", ((TextView) header.findViewById(R.id.emailtextid)).getText().toString());
    }

    @Test
    public void anUnknownTokenShowsTheErrorToast() {
        // A token the server does not know must produce the "Something went wrong!" toast while
        // the activity stays open.
        signIn("no-such-token");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong!"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theBellShowsTheNotice() {
        MainActivity main = loadedMain();
        // The bell opens a dialog whose wincointext holds the notice, and its OK button must
        // dismiss it.
        main.findViewById(R.id.iv_notice).performClick();
        Dialog notice = dialog();
        assertEquals("Welcome! Complete tasks every day to earn more.",
                ((TextView) notice.findViewById(R.id.wincointext)).getText().toString());
        notice.findViewById(R.id.btn_ok).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void theDrawerOpensAndItsItemsGoWhereTheySay() {
        MainActivity main = loadedMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Both the menu icon and the letter avatar must open the drawer. Opening is animated, so
        // the inner loop moves the clock in 50 ms steps, at most 20 of them (1000 ms), and calls
        // computeScroll so the drawer keeps settling. closeDrawer with animate false shuts it at
        // once, so the second opener starts from a closed drawer.
        for (int opener : new int[]{R.id.menu, R.id.cvLetter}) {
            main.findViewById(opener).performClick();
            for (int i = 0; i < 20 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
                advance(50);
                drawer.computeScroll();
            }
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            drawer.closeDrawer(GravityCompat.START, false);
        }

        NavigationView nav = main.findViewById(R.id.nav_view);
        // Each pair holds a drawer menu id and the activity its item must start.
        Object[][] screens = {{R.id.ip, IPListActivity.class}, {R.id.leaderboard, LeaderBoard.class},
                {R.id.redeem, Withdraw.class}, {R.id.transaction, Transaction.class}};
        for (Object[] item : screens) {
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertStarted((Class<?>) item[1]);
        }
        // Each pair holds a menu id and the URL its item must open. Three of the URLs are
        // MainActivity statics that loadedMain has already filled, and the rating item goes to the
        // app's Play Store page.
        Object[][] links = {{R.id.youtube, MainActivity.how_to_work_link}, {R.id.livechat, MainActivity.livechat_link},
                {R.id.telegram, MainActivity.telegram_link},
                {R.id.rating, "https://play.google.com/store/apps/details?id=com.zentetec.viewtaka"}};
        for (Object[] item : links) {
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertViewing((String) item[1]);
        }
        // Besides matching what the item opened, the loaded telegram link must itself be an https
        // URL.
        assertTrue(MainActivity.telegram_link.startsWith("https://"));
        // The exit item must finish MainActivity.
        nav.getMenu().performIdentifierAction(R.id.exit, 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Each pair holds a tile id and the activity that tile must start; every one of these
        // clicks also finishes MainActivity.
        Object[][] tiles = {{R.id.codenin, IPListActivity.class}, {R.id.article, ArticleActivity.class},
                {R.id.game, GameActivity.class}, {R.id.spin, Spinner.class}, {R.id.mathquiz, MathQuiz1.class},
                {R.id.watchads, WatchAds.class}, {R.id.extravideo, VideoTaskActivity.class},
                {R.id.follow, FollowActivity.class}, {R.id.extraincome, ExtraIncomeActivity.class},
                {R.id.withdraw, Withdraw.class}};
        for (Object[] tile : tiles) {
            // A fresh MainActivity is started for each tile, because the previous click has just
            // finished the last one. These clicks do not wait for the server.
            MainActivity main = start(MainActivity.class);
            main.findViewById((Integer) tile[0]).performClick();
            assertStarted((Class<?>) tile[1]);
            assertTrue(main.isFinishing());
        }
        // The how-to-work tile opens a URL instead, so it needs loadedMain to set how_to_work_link
        // first.
        MainActivity main = loadedMain();
        main.findViewById(R.id.howtowork).performClick();
        assertViewing(MainActivity.how_to_work_link);
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = loadedMain();
        // Back must ask first. No closes the dialog and keeps the activity, and a second back
        // followed by Yes finishes it.
        main.onBackPressed();
        Dialog exit = dialog();
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        dialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBlockedUserIsStopped() {
        // A blocked token gets an AlertDialog titled "Warning !!". Its positive button finishes
        // the activity once idle has run the main looper.
        signIn("token-blocked");
        MainActivity main = start(MainActivity.class);
        // ProgressDialog is itself an AlertDialog, so it is excluded to keep the wait from ending
        // on a loading dialog instead of the warning.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        android.app.AlertDialog blocked = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Warning !!", shadowOf(blocked).getTitle().toString());
        blocked.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theWelcomeNotificationComesOnTheFirstStartOnly() {
        // The first start posts a notification titled "Welcome"; "android.title" is the key behind
        // Notification.EXTRA_TITLE. After cancelAll, a second start must post nothing.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        start(MainActivity.class);
        assertEquals("Welcome", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        notifications.cancelAll();
        start(MainActivity.class);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theAccountShowsItsPhotoOrItsFirstLetter() {
        // Without a photo URI, both the toolbar letter and the drawer letter show the name's first
        // letter ("R" for "Rahim Uddin"), and the profile image is hidden.
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount("Rahim Uddin", "rahim@example.com", null));
        MainActivity main = start(MainActivity.class);
        assertEquals("R", text(main, R.id.letter));
        assertEquals("R", text(main, R.id.navletter));
        assertEquals(View.GONE, main.findViewById(R.id.iv_profile).getVisibility());

        // A drawable resource URI serves as the photo. The letter is then hidden and the image is
        // filled in later, hence the wait on its drawable.
        Uri photo = Uri.parse("android.resource://com.zentetec.viewtaka/" + R.drawable.bkash);
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount("Rahim Uddin", "rahim@example.com", photo));
        MainActivity withPhoto = start(MainActivity.class);
        ImageView profile = withPhoto.findViewById(R.id.iv_profile);
        assertEquals(View.GONE, withPhoto.findViewById(R.id.letter).getVisibility());
        waitFor(() -> profile.getDrawable() != null);

        // A null display name leaves no first letter, so the letter view is empty.
        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount(null, "rahim@example.com", null));
        MainActivity nameless = start(MainActivity.class);
        assertEquals("", text(nameless, R.id.letter));
    }

    @Test
    public void linksThatHaveNotComeOpenNothing() {
        // With the server stopped and every static link cleared, the start only reaches the error
        // toast and no link gets loaded.
        backend.stop();
        MainActivity.how_to_work_link = MainActivity.livechat_link = MainActivity.telegram_link = MainActivity.vpn_link = null;
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Drops the activities started so far, so nextStarted below sees only what the clicks
        // start.
        shadowOf(app).clearNextStartedActivities();
        // The how-to-work tile, the three link items and IPListActivity's VPN button must all
        // start nothing while their links are null, and MainActivity must stay open.
        main.findViewById(R.id.howtowork).performClick();
        NavigationView nav = main.findViewById(R.id.nav_view);
        for (int item : new int[]{R.id.youtube, R.id.livechat, R.id.telegram}) {
            nav.getMenu().performIdentifierAction(item, 0);
        }
        start(IPListActivity.class).findViewById(R.id.btn_vpn).performClick();
        assertNull(nextStarted());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theSmallScreensShowTheirDataAndGoBack() {
        // loadedMain fills MainActivity.ipnotice and vpn_link, which IPListActivity shows and
        // opens.
        loadedMain();
        IPListActivity ip = start(IPListActivity.class);
        assertEquals(MainActivity.ipnotice, text(ip, R.id.tv_ipnotice));
        ip.findViewById(R.id.btn_vpn).performClick();
        assertViewing(MainActivity.vpn_link);
        // The toolbar's home item must return to MainActivity.
        ip.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertStarted(MainActivity.class);

        LeaderBoard leaderBoard = start(LeaderBoard.class);
        ListView rows = leaderBoard.findViewById(R.id.lv_leaderboard);
        waitFor(() -> rows.getAdapter() != null);
        // There are three rows, each written as "rank. name    BDT : balance", with the 120.5
        // balance first. The third row's balance prints as 15 with no decimal part.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("1. Rahim Uddin    BDT : 120.5", rows.getAdapter().getItem(0));
        assertEquals("3. Jamal Mia    BDT : 15", rows.getAdapter().getItem(2));
        leaderBoard.onBackPressed();
        assertStarted(MainActivity.class);

        // Each pair holds an ExtraIncomeActivity tile and the activity it must start; a new hub is
        // started for each click.
        Object[][] tiles = {{R.id.videotask, VideoTaskActivity.class}, {R.id.youtubetask, YoutubeActivity.class},
                {R.id.wordquiz, MathQuiz2.class}, {R.id.scratchcard, ScratchCard2.class}, {R.id.articlelist, ArticleActivity1.class}};
        for (Object[] tile : tiles) {
            ExtraIncomeActivity hub = start(ExtraIncomeActivity.class);
            hub.findViewById((Integer) tile[0]).performClick();
            assertStarted((Class<?>) tile[1]);
        }
        // Back from the hub must lead to MainActivity.
        start(ExtraIncomeActivity.class).onBackPressed();
        assertStarted(MainActivity.class);
    }
}

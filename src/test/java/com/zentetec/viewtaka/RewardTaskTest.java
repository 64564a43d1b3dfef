/*
 * Tests the reward screens (math quiz, word quiz, ad watching, scratch card and spinner) against
 * the backend, starting from a count of "10 / 10" and a balance of 120.5. playToTheBonus plays the
 * nine point rounds and collects the tenth, bonus round. Each test then checks how that bonus is
 * credited; for the scratch card, the credit waits on an ad click. Other tests change task-type
 * fields on the backend, or stop it, to reach the refusal and failure paths.
 */
package com.zentetec.viewtaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.zentetec.viewtaka.views.MainActivity;
import com.zentetec.viewtaka.views.MathQuiz1;
import com.zentetec.viewtaka.views.MathQuiz2;
import com.zentetec.viewtaka.views.ScratchCard2;
import com.zentetec.viewtaka.views.Spinner;
import com.zentetec.viewtaka.views.WatchAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

public class RewardTaskTest extends AppTestBase {

    /**
     * Starts the screen and returns it once the count view reads "10 / 10", so every round is
     * played from the full limit.
     */
    private <T extends Activity> T loaded(Class<T> screen, int countId) {
        T activity = start(screen);
        waitFor(() -> text(activity, countId).equals("10 / 10"));
        return activity;
    }

    /**
     * Returns the text of the win dialog's message view, which holds the prize wording.
     */
    private static String winText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.wincointext)).getText().toString();
    }

    /**
     * Plays nine rounds: each shows the point dialog, Collect runs the wait, and the update
     * steps "position / limit" down and credits the point. Then the tenth round's bonus dialog
     * leads to the click call.
     */
    private void playToTheBonus(Activity screen, int countId, Consumer<Activity> play, long wait, String win) {
        // position is the number the count must fall to after this round: 9 after the first round,
        // 1 after the ninth. The wait is advanced after Collect so the update runs before the
        // count is checked.
        for (int position = 9; position >= 1; position--) {
            play.accept(screen);
            Dialog won = dialog();
            assertEquals(win, winText(won));
            won.findViewById(R.id.collectid).performClick();
            advance(wait);
            String count = position + " / 10";
            waitFor(() -> text(screen, countId).equals(count));
        }
        // Nine rounds at 0.5 each give 120.5 + 9 × 0.5 = 125.0. The tenth dialog is only collected
        // here, and the caller checks what it credits.
        assertEquals(125.0, balance(), 0.001);
        play.accept(screen);
        dialog().findViewById(R.id.collectid).performClick();
    }

    private void submit(Activity quiz, String answer) {
        ((EditText) quiz.findViewById(R.id.inputid)).setText(answer);
        quiz.findViewById(R.id.submitid).performClick();
    }

    /**
     * Adds the two numbers the quiz shows; for example, "3" and "4" give "7".
     */
    private String sum(Activity quiz) {
        return String.valueOf(Integer.parseInt(text(quiz, R.id.math1)) + Integer.parseInt(text(quiz, R.id.math2)));
    }

    @Test
    public void theMathQuizCreditsRightSums() {
        MathQuiz1 quiz = loaded(MathQuiz1.class, R.id.tv_mathcount);
        // The bonus adds one more 0.5, so the balance reaches 125.0 + 0.5 = 125.5.
        playToTheBonus(quiz, R.id.tv_mathcount, q -> submit(q, sum(q)), 3000, "Congratulation \n You Win 0.5 Taka");
        waitFor(() -> balance() == 125.5);
    }

    @Test
    public void theWordQuizCreditsTheShownWord() {
        MathQuiz2 quiz = loaded(MathQuiz2.class, R.id.tv_mathcount);
        // The word quiz is answered by typing back the text shown in math1.
        playToTheBonus(quiz, R.id.tv_mathcount, q -> submit(q, text(q, R.id.math1)), 3000, "Congratulation \n You Win 0.5 Point");
        waitFor(() -> balance() == 125.5);
    }

    @Test
    public void wrongEmptyAndNoMoreAnswersAreRefused() {
        // A limit of 0 on task type 3 makes the math quiz show "0 / 0". An empty answer then sets
        // a field error, a wrong sum gives the retry toast, and a right sum gives the no-more
        // toast, with the balance left at 120.5.
        backend.taskType(3).addProperty("task_limit", 0);
        MathQuiz1 quiz = start(MathQuiz1.class);
        waitFor(() -> text(quiz, R.id.tv_mathcount).equals("0 / 0"));
        submit(quiz, "");
        assertEquals(" Enter your answer ", ((EditText) quiz.findViewById(R.id.inputid)).getError().toString());
        // Appending "1" makes the answer wrong; for example, a sum of 7 becomes 71.
        submit(quiz, sum(quiz) + "1");
        assertEquals("Sorry ! Try again", ShadowToast.getTextOfLatestToast());
        submit(quiz, sum(quiz));
        assertEquals("No More for Now", ShadowToast.getTextOfLatestToast());
        assertEquals(120.5, balance(), 0.001);

        // With task_on set to 0 on task type 1, the Spinner opens a dialog at once. Its OK leads
        // back to MainActivity and finishes the spinner.
        backend.taskType(1).addProperty("task_on", 0);
        Spinner spin = start(Spinner.class);
        dialog().findViewById(R.id.btn_ok).performClick();
        assertStarted(MainActivity.class);
        assertTrue(spin.isFinishing());
    }

    @Test
    public void watchingAdsCreditsThePoint() {
        WatchAds ads = loaded(WatchAds.class, R.id.tv_watchcount);
        playToTheBonus(ads, R.id.tv_watchcount, a -> a.findViewById(R.id.llwatchnow).performClick(), 3000, "Congratulation \n You Win 0.5 Taka");
        waitFor(() -> balance() == 125.5);
    }

    /** Scratches seven of the card's ten rows off with the finger. */
    private void scratch(Activity screen) {
        View card = screen.findViewById(R.id.scratchCard);
        // row is a tenth of the card's height, for example 50 px on a 500 px card. Each stroke
        // then runs across the full width at a row's middle (y = 25, 75, ... 325), and the finger
        // lifts at 350.
        float row = card.getHeight() / 10f;
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, row / 2, 0));
        for (int i = 0; i < 7; i++) {
            float y = row / 2 + i * row;
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, card.getWidth() - 1, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, card.getWidth() - 1, row * 7, 0));
    }

    @Test
    public void scratchingTheCardCreditsThePointAndTheBonusWaitsForAnAdClick() {
        // On this screen the count view is card_left.
        ScratchCard2 scratchCard = loaded(ScratchCard2.class, R.id.card_left);
        advance(100);
        playToTheBonus(scratchCard, R.id.card_left, this::scratch, 3000, "Congratulation \n You Win 0.5 point");
        assertEquals(125.0, balance(), 0.001);
        // The bonus round leaves the balance at 125.0 until the shown ad's listener reports a
        // click; only then does the balance reach 125.5.
        StartAppAd.shownListener.adClicked(StartAppAd.shownAd);
        waitFor(() -> balance() == 125.5);
        // After 5000 ms the card shows "0 / 10", and another scratch is refused with the timer
        // toast.
        advance(5000);
        assertEquals("0 / 10", text(scratchCard, R.id.card_left));
        scratch(scratchCard);
        assertEquals("No More for Now,Wait for finish the timer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTaskRequestTakesTheLoadingDialogAway() {
        backend.stop();
        // With the server stopped, each screen must show the "Failed" toast and close its loading
        // dialog. ShadowToast.reset clears that toast so the next screen's wait cannot pass on the
        // previous one.
        for (Class<? extends Activity> screen : List.of(MathQuiz1.class, MathQuiz2.class, WatchAds.class, ScratchCard2.class)) {
            start(screen);
            waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
            ShadowToast.reset();
        }
    }

    @Test
    public void aSpinLandsOnAPrizeAndTheLastOneStartsTheBreak() {
        Spinner spin = loaded(Spinner.class, R.id.tv_spincount);
        // Each spin moves the clock 3100 ms so the spin finishes inside the play step, which is
        // why the wait after Collect is 0.
        playToTheBonus(spin, R.id.tv_spincount, s -> {
            s.findViewById(R.id.btn_spin).performClick();
            advance(3100);
        }, 0, "Congratulation \n You Win 0.5 Taka");
        // After the bonus round the spin button is disabled and the balance is 125.5.
        waitFor(() -> !spin.findViewById(R.id.btn_spin).isEnabled());
        assertEquals(125.5, balance(), 0.001);

        // A new Spinner during the break opens a dialog whose OK returns to MainActivity.
        Spinner again = start(Spinner.class);
        dialog().findViewById(R.id.btn_ok).performClick();
        assertStarted(MainActivity.class);
        assertTrue(again.isFinishing());
    }
}

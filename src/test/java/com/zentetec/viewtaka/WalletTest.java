/*
 * Tests the two ways the Withdraw screen requests a payout, the form and the method grid with its
 * bottom sheet, along with the Transaction list that shows the result. Each test starts from a
 * balance of 120.5, and a request the server accepts lowers it. An accepted form request also
 * stores the day in the "userData" preferences, so a second request the same day is refused
 * without changing the balance.
 */
package com.zentetec.viewtaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zentetec.viewtaka.views.Transaction;
import com.zentetec.viewtaka.views.Withdraw;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalletTest extends AppTestBase {

    /**
     * Returns the screen once the balance shows the starting 120.5, then moves the clock 100 ms
     * before the form is used.
     */
    private Withdraw loaded() {
        Withdraw withdraw = start(Withdraw.class);
        waitFor(() -> text(withdraw, R.id.tv_dollar).equals("BDT : 120.5"));
        advance(100);
        return withdraw;
    }

    /** Fills the form with the spinner's method at that position and presses Withdraw. */
    private void send(Withdraw withdraw, int method, String number, String amount) {
        ((android.widget.Spinner) withdraw.findViewById(R.id.spinner_method)).setSelection(method);
        advance(100);
        ((EditText) withdraw.findViewById(R.id.et_number)).setText(number);
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText(amount);
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        idle();
    }

    /**
     * Returns the stored day as a yyyyMMdd integer, or 0 if no request has been accepted, since 0
     * is the default passed to getInt.
     */
    private int withdrawDay() {
        return app.getSharedPreferences("userData", 0).getInt("previous_date_for_withdraw", 0);
    }

    @Test
    public void theFormSendsOneRequestADay() {
        Withdraw withdraw = loaded();
        assertEquals("Payments are processed within 24 hours.", text(withdraw, R.id.tv_notice));
        android.widget.Spinner methods = withdraw.findViewById(R.id.spinner_method);
        // The spinner holds nine payout methods.
        assertEquals(9, methods.getAdapter().getCount());

        // An empty number, and then an empty amount, each set an error on their own field and
        // leave the balance untouched.
        send(withdraw, 1, "", "60");
        assertEquals("নম্বর লিখুন !!", ((EditText) withdraw.findViewById(R.id.et_number)).getError().toString());
        send(withdraw, 1, "01712345678", "");
        assertEquals("পরিমাণ লিখুন !!", ((EditText) withdraw.findViewById(R.id.et_amount)).getError().toString());
        assertEquals(120.5, balance(), 0.001);

        // The request is accepted: 120.5 − 60 leaves 60.5, and the stored day must equal today in
        // the same yyyyMMdd form built here.
        send(withdraw, 1, "01712345678", "60");
        waitFor(() -> text(withdraw, R.id.tv_dollar).equals("BDT : 60.5"));
        assertEquals("Withdraw request submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())), withdrawDay());
        // A second request on the same day is refused with the try-tomorrow toast, and the balance
        // stays at 60.5.
        send(withdraw, 2, "01712345678", "50");
        assertEquals("আগামীকাল আবার চেষ্টা করুন", ShadowToast.getTextOfLatestToast());
        assertEquals(60.5, balance(), 0.001);

        // A new screen opened after today's request shows the inactive button background, and
        // pressing the button gives the same toast.
        Withdraw tomorrowOnly = start(Withdraw.class);
        assertEquals(R.drawable.button_inactive, shadowOf(tomorrowOnly.findViewById(R.id.btn_withdraw).getBackground()).getCreatedFromResId());
        tomorrowOnly.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("আগামীকাল আবার চেষ্টা করুন", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestTheServerRefusesShowsWhyAndLeavesTheDayOpen() {
        Withdraw withdraw = loaded();
        // Each row holds a spinner position, an amount and the server's refusal. 20 is below the
        // 50 minimum for position 2, "many" is not a number, and 500 is over the 120.5 balance.
        String[][] refusals = {{"2", "20", "Minimum withdraw for bKash Personal is 50"}, {"4", "many", "Amount must be a number"},
                {"0", "500", "Not enough balance"}};
        for (String[] refusal : refusals) {
            send(withdraw, Integer.parseInt(refusal[0]), "01712345678", refusal[1]);
            waitFor(() -> refusal[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // No refusal stores the day or changes the balance.
        assertEquals(0, withdrawDay());
        assertEquals(120.5, balance(), 0.001);
    }

    @Test
    public void theMethodGridOpensTheSheetThatSendsTheRequest() {
        Withdraw withdraw = loaded();
        RecyclerView grid = withdraw.findViewById(R.id.recyclerview_withdraw);
        // The grid has one item per payout method. Item 6 answers with the not-enough-balance
        // toast, and item 2 opens a BottomSheetDialog.
        assertEquals(9, grid.getChildCount());
        grid.getChildAt(6).performClick();
        assertEquals("Not enough balance found !!", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(2).performClick();
        Dialog sheet = dialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        // The sheet checks the account number first and the amount second, each with its own
        // toast. With both filled, the request goes through and the balance falls to 60.5.
        sheet.findViewById(R.id.btn_update).performClick();
        assertEquals("Please Enter bKash Personal Account No.", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.input_account)).setText("01712345678");
        sheet.findViewById(R.id.btn_update).performClick();
        assertEquals("Please Enter Withdraw Amount", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.input_point)).setText("60");
        sheet.findViewById(R.id.btn_update).performClick();
        waitFor(() -> text(withdraw, R.id.tv_dollar).equals("BDT : 60.5"));

        // The transaction icon opens Transaction, whose first row is the request just made: method
        // name and account, the amount as sent, and Pending.
        withdraw.findViewById(R.id.iv_transaction).performClick();
        assertStarted(Transaction.class);
        ListView rows = start(Transaction.class).findViewById(R.id.lv_transaction);
        waitFor(() -> rows.getAdapter() != null);
        assertTrue(((String) rows.getAdapter().getItem(0)).startsWith("bKash Personal : 01712345678\nBDT : 60    Pending\n"));
    }
}

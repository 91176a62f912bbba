package com.jalnolin.android.courier.instantpay;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.account.DashboardActivity;
import com.jalnolin.android.courier.view.ExpiryDateField;
import com.jalnolin.android.courier.view.TextField;

import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * After a job completed at the fleet backend stand-in, the courier adds a debit card on the
 * debit card screen (its link), sees the job's pay as the dashboard's instant pay balance, and cashes
 * it out to the card: the balance left is $0.00.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class InstantPayJobTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void jobPayIsCashedOutToTheDebitCardAddedInTheApp() throws Exception {
    AppAgainstBackend.logIn("ivy@example.com", "secret");
    AppAgainstBackend.completeJob();

    InstantPayDebitCardEntryActivity entry = Robolectric.buildActivity(InstantPayDebitCardEntryActivity.class,
        AppAgainstBackend.openLink("courier://debit_card", InstantPayDebitCardEntryActivity.class)).setup().get();
    // The card fields are filled only after the get started tap. The expiry is set 400 days ahead,
    // 400L × 86,400,000 ms = 34,560,000,000 ms, so the card is never expired on the run date. The
    // L suffix keeps that product in long arithmetic, because it is larger than an int can hold.
    entry.findViewById(R.id.get_started_button).performClick();
    ((TextField) entry.findViewById(R.id.card_number_textfield)).setText("4000056655665556");
    ((ExpiryDateField) entry.findViewById(R.id.expiration_date_expirydatefield))
        .setDate(new Date(System.currentTimeMillis() + 400L * 86_400_000L));
    ((TextField) entry.findViewById(R.id.cvv_textfield)).setText("123");
    entry.findViewById(R.id.submit_button).performClick();
    // Submitting finishes the entry screen once the backend accepts the card, and the dashboard is
    // opened only after that.
    AppAgainstBackend.await(entry::isFinishing);

    DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
        AppAgainstBackend.openLink("courier://account", DashboardActivity.class)).setup().get();
    TextView dollars = dashboard.findViewById(R.id.instant_pay_card_balance_text);
    // The job's $8.25 is split over two views: the dollars "8" here and the cents "25" in the
    // postfix view.
    AppAgainstBackend.await(() -> dollars.getText().toString().equals("8"));
    assertEquals("25", ((TextView) dashboard.findViewById(R.id.instant_pay_card_balance_postfix_text)).getText().toString());
    dashboard.findViewById(R.id.instant_pay_card_action_button).performClick();
    // The action button shows a dialog rather than a new activity, so the test takes the most
    // recently shown dialog from Robolectric.
    Dialog cashout = ShadowDialog.getLatestDialog();
    assertEquals("$8.25", ((TextView) cashout.findViewById(R.id.cashout_balance_text)).getText().toString());
    cashout.findViewById(R.id.cashout_action_button).performClick();
    TextView status = cashout.findViewById(R.id.cashout_status_text);
    // The cash-out request is answered asynchronously. Once the status text says it is complete,
    // the same dialog's balance text reads "$0.00".
    AppAgainstBackend.await(() -> status.getText().toString().equals("Cash out complete"));
    assertEquals("$0.00", ((TextView) cashout.findViewById(R.id.cashout_balance_text)).getText().toString());
  }
}

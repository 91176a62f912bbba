/*
 * Tests PayoutMethodListPresenter against a mocked screen and AccountDao. Each test stubs
 * readPayoutInfo with a fixed PayoutInfo, or null. It builds the presenter with
 * Schedulers.immediate() so any scheduled work runs on the calling thread before the
 * verifications. Then it calls onResume or the debit card's remove click and checks what reached
 * the screen. In the removal test the dialog's button callback is captured and run by hand, so the
 * error path runs without a real dialog.
 */
package com.jalnolin.android.courier.account;

import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.model.PayoutInfo;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.StatusProto;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import messages.fleet.PayoutBalanceOuterClass.PayoutBalance;
import messages.fleet.PayoutMethodOuterClass.ListPayoutMethodsCopy;
import messages.fleet.PayoutMethodOuterClass.PayoutMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Which payout methods the payout method list shows, and when a row carries a notification; a refused card removal
 * shows its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayoutMethodListPresenterTest {

    /**
     * The list holds two debit cards, the expired one first and the active one second. The
     * expected calls show the presenter shows each kind's first entry by list position, not the
     * active one, and flags it when its status is EXPIRED or INVALID.
     */
    @Test
    public void theFirstBankAccountAndFirstDebitCardAreShownAndFlaggedWhenInvalidOrExpired() {
        PayoutMethodListScreen screen = mock(PayoutMethodListScreen.class);
        // A real Context is stubbed only here, where formatted labels such as "Account ending in
        // 6789" are expected; the empty-info test leaves it unstubbed.
        when(screen.getContext()).thenReturn(RuntimeEnvironment.getApplication());
        AccountDao accountDao = mock(AccountDao.class);
        when(accountDao.readPayoutInfo()).thenReturn(new PayoutInfo(PayoutBalance.getDefaultInstance(), Arrays.asList(
                PayoutMethod.newBuilder().setUuid("card-1").setDebitCard(PayoutMethod.DebitCard.newBuilder()
                        .setStatus(PayoutMethod.DebitCard.Status.EXPIRED).setCardIssuerName("Visa").setCardNumberLast4("4242")).build(),
                PayoutMethod.newBuilder().setUuid("bank-1").setBankAccount(PayoutMethod.BankAccount.newBuilder()
                        .setStatus(PayoutMethod.BankAccount.Status.INVALID).setBankName("First Bank").setAccountNumberLast4("6789")).build(),
                PayoutMethod.newBuilder().setUuid("card-2").setDebitCard(PayoutMethod.DebitCard.newBuilder()
                        .setStatus(PayoutMethod.DebitCard.Status.ACTIVE).setCardIssuerName("Amex").setCardNumberLast4("0005")).build()),
                ListPayoutMethodsCopy.newBuilder().setBankAccountLongText("Deposits go here").build()));

        PayoutMethodListPresenter presenter = new PayoutMethodListPresenter(screen, accountDao, mock(Navigator.class),
                mock(Particule.class), new UserSubjectUtil(mock(PMCSharedPreferences.class)),
                mock(MaterialAlertDialog.class), Schedulers.immediate());
        // A single onResume both reads the stored info, which drives the two update calls, and
        // asks for fresh info, as the verification below shows.
        presenter.onResume();

        // The arguments are the copy's long text, the bank name, a label built from the last four
        // digits, and true because the account's status is INVALID.
        verify(screen).updateBankAccount("Deposits go here", "First Bank", "Account ending in 6789", true);
        // An empty long text counts as none; the expired card still comes first.
        verify(screen).updateDebitCard(null, "Card", "Visa ending in 4242", true);
        verify(accountDao).fetchPayoutInfo();
    }

    /**
     * A null PayoutInfo is handled like an empty list: each row gets all-null text and a false
     * flag rather than a failure.
     */
    @Test
    public void withNoPayoutMethodsBothRowsShowNoAccount() {
        PayoutMethodListScreen screen = mock(PayoutMethodListScreen.class);
        AccountDao accountDao = mock(AccountDao.class);
        when(accountDao.readPayoutInfo()).thenReturn(null);

        new PayoutMethodListPresenter(screen, accountDao, mock(Navigator.class), mock(Particule.class),
                new UserSubjectUtil(mock(PMCSharedPreferences.class)), mock(MaterialAlertDialog.class),
                Schedulers.immediate()).onResume();

        verify(screen).updateBankAccount(null, null, null, false);
        verify(screen).updateDebitCard(null, null, null, false);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCardRemovalRefusedWithoutDetailsShowsTheErrorDialog() {
        PayoutMethodListScreen screen = mock(PayoutMethodListScreen.class);
        AccountDao accountDao = mock(AccountDao.class);
        when(accountDao.readPayoutInfo()).thenReturn(new PayoutInfo(PayoutBalance.getDefaultInstance(), Arrays.asList(
                PayoutMethod.newBuilder().setUuid("card-1").setDebitCard(PayoutMethod.DebitCard.newBuilder()
                        .setStatus(PayoutMethod.DebitCard.Status.ACTIVE).setCardIssuerName("Visa").setCardNumberLast4("4242")).build()),
                null));
        // the backend's status names the failure in its message alone
        StatusRuntimeException refused = StatusProto.toStatusRuntimeException(com.google.rpc.Status.newBuilder()
                .setCode(Status.Code.FAILED_PRECONDITION.value()).setMessage("The card can't be removed now").build());
        // The observable fails at once when subscribed, so under the immediate scheduler the error
        // handling runs inside the callback's invoke.
        when(accountDao.removePayoutMethodObservable("card-1")).thenReturn(Observable.error(refused));
        // RETURNS_SELF makes each chained builder call on the dialog return the same mock, so the
        // presenter's setup chain completes and setButton1 can be verified.
        MaterialAlertDialog dialog = mock(MaterialAlertDialog.class, RETURNS_SELF);
        PayoutMethodListPresenter presenter = new PayoutMethodListPresenter(screen, accountDao, mock(Navigator.class),
                mock(Particule.class), new UserSubjectUtil(mock(PMCSharedPreferences.class)), dialog, Schedulers.immediate());

        // The click only prepares the confirmation dialog; removal starts from the remove button's
        // callback, captured next.
        presenter.onDebitCardRemoveClicked();
        ArgumentCaptor<Function1<Integer, Unit>> remove = ArgumentCaptor.forClass(Function1.class);
        verify(dialog).setButton1(eq(R.string.payout_method_remove_action), remove.capture());
        // Invoking the captured callback stands for the courier pressing Remove, which subscribes
        // to the failing removal.
        remove.getValue().invoke(0);

        // The exception reaches the screen as the same instance; its status carries only a code
        // and a message, with no details attached.
        verify(screen).showDialogForAnyException(refused);
    }
}

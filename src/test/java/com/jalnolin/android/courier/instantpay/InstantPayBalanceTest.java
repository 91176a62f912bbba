/*
 * Checks the PayoutBalanceExtKt helpers that turn the cent amounts of a PayoutBalance protobuf
 * into currency strings. The balance string comes from the top-level payout amount. The fee, total
 * and minimum strings come from the deposit detail whose type is INSTANT_DEPOSIT. setUp pins the
 * JVM default locale to US so that the expected strings are stable, and tearDown puts the previous
 * default back.
 */
package com.jalnolin.android.courier.instantpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalnolin.android.courier.instantpay.ext.PayoutBalanceExtKt;
import java.util.Locale;
import messages.fleet.CurrencyOuterClass;
import messages.fleet.PayoutBalanceOuterClass.DepositType;
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance;
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance.DepositDetail;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The amounts the dashboard's instant pay card and cash-out sheet show, from the payout balance. */
public class InstantPayBalanceTest {

    /**
     * Locale.setDefault changes state for the whole JVM, so the earlier value is kept here to be
     * restored and does not leak into later tests.
     */
    private Locale savedLocale;

    @Before
    public void setUp() {
        savedLocale = Locale.getDefault();
        // The expected strings, such as "$29.12", are written for US formatting: a dollar sign, a
        // dot for decimals, and two decimal places.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
    }

    /**
     * All three cent amounts are set on every detail, so a wrong detail shows up in whichever
     * string reads it.
     */
    private static DepositDetail detail(DepositType type, long fee, long total, long minimum) {
        return DepositDetail.newBuilder().setDepositType(type).setDepositFeeInCents(fee)
                .setTotalDepositAmountInCents(total).setMinimumBalanceRequiredInCents(minimum).build();
    }

    @Test
    public void amountsComeFromTheInstantDepositDetailOnly() {
        // The UNKNOWN_DEPOSIT_TYPE detail comes first with its own values. If the helpers took the
        // first detail instead of the instant one, the fee would read $9.99 rather than $1.50.
        PayoutBalance balance = PayoutBalance.newBuilder()
                .setPayoutBalanceInCents(2912)
                .setCurrency(CurrencyOuterClass.Currency.USD)
                .addDepositDetails(detail(DepositType.UNKNOWN_DEPOSIT_TYPE, 999, 9999, 9999))
                .addDepositDetails(detail(DepositType.INSTANT_DEPOSIT, 150, 2762, 500))
                .build();

        // 2912 cents formats as "$29.12" from the top-level balance, not from the instant detail's
        // total of 2762.
        assertEquals("$29.12", PayoutBalanceExtKt.payoutBalanceCurrencyString(balance, null));
        assertEquals("$1.50", PayoutBalanceExtKt.instantPayFeeCurrencyString(balance, null));
        assertEquals("$27.62", PayoutBalanceExtKt.instantPayTotalDepositCurrencyString(balance, null));
        assertEquals("$5.00", PayoutBalanceExtKt.instantPayMinimumRequiredCurrencyString(balance, null));
    }

    @Test
    public void withoutInstantDepositDetailFeeAndMinimumAreMissingButTotalIsZero() {
        PayoutBalance balance = PayoutBalance.newBuilder()
                .setPayoutBalanceInCents(100)
                .setCurrency(CurrencyOuterClass.Currency.USD)
                .addDepositDetails(detail(DepositType.UNKNOWN_DEPOSIT_TYPE, 150, 2762, 500))
                .build();

        // The only detail has the wrong type, so the lookup of the instant detail finds nothing.
        assertNull(PayoutBalanceExtKt.getInstantPayDepositDetail(balance));
        assertNull(PayoutBalanceExtKt.instantPayFeeCurrencyString(balance, null));
        assertNull(PayoutBalanceExtKt.instantPayMinimumRequiredCurrencyString(balance, null));
        // Unlike the fee and the minimum, the total falls back to zero and formats as "$0.00"
        // instead of null.
        assertEquals("$0.00", PayoutBalanceExtKt.instantPayTotalDepositCurrencyString(balance, null));
    }
}

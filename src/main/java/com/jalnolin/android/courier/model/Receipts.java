/*
 * Holds receipts and totals their amounts: sum adds each amount to zero, and formattedSum passes
 * that total to PriceUtil.
 */
package com.jalnolin.android.courier.model;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.jalnolin.android.core.util.PriceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Receipts {
    @NonNull
    public List<Receipt> receipts = new ArrayList<>();

    @RestrictTo(RestrictTo.Scope.TESTS)
    Receipts() {}

    public BigDecimal sum() {
        // An empty list sums to BigDecimal.ZERO; BigDecimal addition keeps decimal amounts exact.
        BigDecimal result = BigDecimal.ZERO;

        for (Receipt receipt : receipts) {
            result = result.add(receipt.getAmount());
        }

        return result;
    }

    public String formattedSum() {
        return PriceUtil.formattedCurrency(sum());
    }

    public boolean isEmpty() {
        return receipts.isEmpty();
    }
}

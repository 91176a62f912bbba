/*
 * Shows a cash-only layout and, when an estimate is given, fills its text with the price formatted
 * as currency.
 */
package com.jalnolin.android.courier.job;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolin.android.core.util.PriceUtil;
import com.jalnolin.android.courier.R;

import java.math.BigDecimal;

/**
 * View that shows a cash-only message.
 */
public class CashOnlyView extends LinearLayout {

  public CashOnlyView(final Context context, final BigDecimal estimatePrice) {
    super(context);
    inflate(context, R.layout.cash_view_layout, this);
    // A null estimate leaves the text from the inflated layout as it is.
    if (estimatePrice != null) {
      final TextView cashText = (TextView) findViewById(R.id.dispatch_detail_cash);
      cashText.setText(context
          .getString(R.string.dispatch_cash_estimate, PriceUtil.formattedCurrency(estimatePrice)));
    }
  }
}

// Stand-in for the app's Stripe card tokenizer (card tokenizing is a payment service, not served here): checks the card data
// locally and returns a token made from the card, sending nothing.
package com.jalnolin.android.courier.instantpay;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class StripeInstantPayDebitCardTokenizer implements InstantPayDebitCardTokenizer {

    /** The app passes its PMCSharedPreferences; the stand-in keeps nothing from it. */
    public StripeInstantPayDebitCardTokenizer(Context context, Object sharedPreferences) {
    }

    @Override
    public List<CardDataError> validateCardData(String cardNumber, Date expirationDate, String cvv) {
        List<CardDataError> errors = new ArrayList<>();
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}")) errors.add(CardDataError.NUMBER);
        if (!expirationDate.after(new Date())) errors.add(CardDataError.EXP_DATE);
        if (cvv == null || !cvv.matches("\\d{3,4}")) errors.add(CardDataError.CVV);
        return errors;
    }

    @Override
    public Observable<Token> tokenizeCard(String cardNumber, Date expirationDate, String cvv) {
        String digits = cardNumber.replaceAll("[\\s-]", "");
        String last4 = digits.substring(Math.max(0, digits.length() - 4));
        return Observable.just(new Token("tok_" + last4 + "_" + expirationDate.getTime(), "stripe"));
    }
}

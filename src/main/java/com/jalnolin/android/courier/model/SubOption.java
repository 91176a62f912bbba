/*
 * Holds a sub-option's text and type, plus three type strings such as cancel_order.
 */
package com.jalnolin.android.courier.model;

public class SubOption {
    public String text;
    public String type;

    public static final String CANCEL_ORDER = "cancel_order";
    public static final String LEAVE_OUT = "leave_out";
    public static final String STORE_RECOMMEND = "store_recommend";
}

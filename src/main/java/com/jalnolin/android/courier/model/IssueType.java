/*
 * Maps each kind of issue to the string code held in mIssueType and returned by getIssueType. The
 * top-level constants cover general issues, while the nested enums ORDER, MERCHANT, PEX and
 * REASSIGN each hold one group with the same field and getter, so a caller picks the group first
 * and then reads the code.
 */
package com.jalnolin.android.courier.model;

public enum IssueType {
    ISSUE_LATE("courier_issue_late"),
    CUSTOMER_NOT_AVAILABLE("courier_issue_customer_not_available"),
    SUB_REQUIRE_CANCELLATION("courier_issue_sub_requires_cancel"),
    EQUIPMENT_ISSUE("courier_issue_equipment"),
    /**
     * The strings are the only values these constants carry, so renaming a constant leaves its
     * code the same, but editing a string changes it.
     */
    APP_ISSUE("courier_isse_app"),
    INSUFFICIENT_CASH("courier_issue_insufficient_cash");


    public enum ORDER {
        ORDER_DAMAGED("courier_issue_order_damaged"),
        ORDER_COLD("courier_issue_order_cold"),
        ORDER_INCORRECT("courier_issue_order_incorrect"),
        ORDER_CUSTOMER_CHANGED("courier_issue_order_customer_changed"),
        ORDER_CUSTOMER_CANCELLED("courier_issue_order_customer_canceled"),
        ORDER_OTHER("courier_issue_order_other");

        String mIssueType;

        ORDER(String issueType) {
            mIssueType = issueType;
        }

        public String getIssueType() {
            return mIssueType;
        }
    }

    public enum MERCHANT {
        MERCHANT_CLOSED("courier_issue_merchant_closed"),
        MERCHANT_WRONG_ADDRESS("courier_issue_merchant_wrong_address"),
        MERCHANT_TOO_BUSY("courier_issue_merchant_too_busy"),
        MERCHANT_UNHAPPY("courier_issue_merchant_unhappy"),
        MERCHANT_OTHER("courier_issue_merchant_other");

        String mIssueType;

        MERCHANT(String issueType) {
            mIssueType = issueType;
        }

        public String getIssueType() {
            return mIssueType;
        }
    }

    public enum PEX {
        /**
         * The amount in each PEX name exists only in its string; no numeric limit is checked here.
         */
        PEX_NEEDS_FUND_UNDER_200("courier_issue_pex_funds_under_200"),
        PEX_NEEDS_FUND_OVER_200("courier_issue_pex_funds_over_200"),
        PEX_CARD_NOT_WORKING("courier_issue_pex_not_working");

        String mIssueType;

        PEX(String issueType) {
            mIssueType = issueType;
        }

        public String getIssueType() {
            return mIssueType;
        }
    }

    public enum REASSIGN {
        EQUIPMENT_FAILURE("courier_issue_reassign_equipment_failure"),
        APP_ISSUES("courier_issue_reassign_app_issues"),
        /**
         * Shares its name with the top-level INSUFFICIENT_CASH but has a different code, so
         * qualify references with REASSIGN.
         */
        INSUFFICIENT_CASH("courier_issue_reassign_insufficient_cash"),
        DROPOFF_TOO_FAR("courier_issue_reassign_dropoff_too_far"),
        REASSIGN_OTHER("courier_issue_reassign_other");

        String mIssueType;

        REASSIGN(String jobIssueType) {
            mIssueType = jobIssueType;
        }

        public String getIssueType() {
            return mIssueType;
        }
    }

    String mIssueType;

    /**
     * Enum constructors are private by default, so only the listed constants exist.
     */
    IssueType(String issueType) {
        mIssueType = issueType;
    }

    public String getIssueType () {
        return mIssueType;
    }
}

/*
 * String values of an issue's state field, compared by isResolvedOrCanceled in CourierIssue and
 * JobIssue.
 */
package com.jalnolin.android.courier.model;

public class IssueState {
    public static final String NEW = "new";
    public static final String RESOLVED = "resolved";
    public static final String ACKNOWLEDGED = "acknowledged";
    public static final String CANCELED = "canceled";
}

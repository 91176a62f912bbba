/*
 * A mutable holder for one DeliveryIssue, which stays null until setDeliveryIssue is called.
 */
package com.jalnolin.android.courier.model;

public class JobInfo {
    private DeliveryIssue deliveryIssue;

    public void setDeliveryIssue(final DeliveryIssue deliveryIssue) {
        this.deliveryIssue = deliveryIssue;
    }

    public DeliveryIssue getDeliveryIssue() {
        return deliveryIssue;
    }
}

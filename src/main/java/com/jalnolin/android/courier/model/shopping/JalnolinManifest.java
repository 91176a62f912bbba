/*
 * Data for a shopping manifest, read from JSON: status, price estimate, ready time and item
 * groups. Helpers turn the status string into a list display style or a cancelled flag, and
 * flatten the groups into one list of line items. Status and ready date can also be set after
 * parsing.
 */
package com.jalnolin.android.courier.model.shopping;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.jalnolin.android.courier.job.shopping.ShoppingListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JalnolinManifest {

    /**
     * Status strings compared against the status field; they must match the server values exactly.
     */
    public static String STATUS_READY_FOR_PICKUP = "ready_for_pickup";
    public static String STATUS_PENDING = "pending";
    public static String STATUS_ASSIGNED_TO_COURIER = "assigned_to_courier";
    public static String STATUS_CANCELED = "canceled";

    public String title;
    public String reference;
    public String summary;
    public ArrayList<ItemGroup> groups;
    public String status;
    public String currency;
    @SerializedName("estimated_total_price")
    public BigDecimal estimatedTotalPrice;
    /**
     * Has no serialized name, so Gson reads it from the key "pickedUp" as written.
     */
    public boolean pickedUp;
    @SerializedName("ready_dt")
    public Date readyDate;

    /**
     * Returns FULL only when status equals assigned_to_courier. Every other status, such as
     * pending or ready_for_pickup, gives COMPRESSED.
     */
    public ShoppingListView.ShoppingListStyle getShoppingListStyle() {
        return status.equals(STATUS_ASSIGNED_TO_COURIER) ?
                ShoppingListView.ShoppingListStyle.FULL : ShoppingListView.ShoppingListStyle.COMPRESSED;
    }

    /**
     * Builds a new list with each group's items in group order. For example, groups of 2 and 3
     * items yield 5 items. The call requires groups to be non-null.
     */
    public List<LineItem> getAllItems() {
        ArrayList<LineItem> items = new ArrayList<>();
        for (ItemGroup group : groups) {
            items.addAll(group.items);
        }
        return items;
    }

    public boolean isCancelled() {
        return status.equals(STATUS_CANCELED);
    }

    /**
     * A ready date counts only when present; no check is made on its value.
     */
    public boolean hasReadyTime() {
        return readyDate != null;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReadyDate(@NonNull Date readyDate) {
        this.readyDate = readyDate;
    }

}

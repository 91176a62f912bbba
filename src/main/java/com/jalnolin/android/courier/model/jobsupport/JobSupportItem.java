/*
 * Base model for a tree of job support items, built by Gson from JSON. Each item has a type, an
 * action, optional conditions and child items. The custom deserializers pick the concrete subclass
 * from item_type. They then replace a missing action, children list or conditions set with UNKNOWN
 * or an empty collection, which the hasChildren and hasConditions checks rely on. Subclasses add
 * their own display fields.
 */
package com.jalnolin.android.courier.model.jobsupport;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

/**
 * Abstract class for the 4 types of items: Actionable, Alert, Sheet, Throttle
 */

public abstract class JobSupportItem {

    /**
     * JSON values for item_type. ACTIONABLE has no serialized name, so it matches only the literal
     * "ACTIONABLE". A missing or unmatched item_type is also mapped to ACTIONABLE by the
     * type-dispatching deserializer.
     */
    public enum ItemType {

        @SerializedName("alert")
        ALERT,
        @SerializedName("sheet")
        SHEET,
        /**
         * THROTTLE items arrive as "freeform" in JSON.
         */
        @SerializedName("freeform")
        THROTTLE,
        ACTIONABLE

    }

    public enum Action {
        @SerializedName("file_ticket")
        FILE_TICKET,
        @SerializedName("reassign")
        REASSIGN,

        @SerializedName("contact_customer")
        CONTACT_CUSTOMER,

        @SerializedName("do_nothing")
        DO_NOTHING,

        /**
         * Has no JSON name. After deserialization it replaces a missing or unrecognised action, so
         * action is never null.
         */
        UNKNOWN,

    }

    public enum Condition {
        @SerializedName("pm_vehicle_non_motorized_only")
        IS_NON_MOTORIZED,
        @SerializedName("pm_vehicle_non_walker_only")
        IS_NON_WALKER,
        @SerializedName("job_order_cot_only")
        IS_ASSIGNED_TO_COURIER,
        @SerializedName("job_place_cash_only")
        IS_JOB_PLACE_CASH_ONLY,
        @SerializedName("job_order_ordered_only")
        IS_READY_FOR_PICKUP,

        // State machine conditions
        @SerializedName("fsm_accept_request_only")
        IS_FSM_ACCEPT_REQUEST,
        @SerializedName("fsm_start_pickup_only")
        IS_FSM_START_PICKUP,
        @SerializedName("fsm_imminent_pickup_only")
        IS_FSM_IMMINENT_PICKUP,
        @SerializedName("fsm_complete_pickup_only")
        IS_FSM_COMPLETE_PICKUP,
        @SerializedName("fsm_start_dropoff_only")
        IS_FSM_START_DROPOFF,
        @SerializedName("fsm_imminent_dropoff_only")
        IS_FSM_IMMINENT_DROPOFF,
        @SerializedName("fsm_leg_pickup_only")
        IS_FSM_LEG_PICKUP,
        @SerializedName("fsm_leg_dropoff_only")
        IS_FSM_LEG_DROPOFF,

        @SerializedName("job_order_ordered_swipe_required_only")
        IS_SWIPE_REQUIRED,

        @SerializedName("pm_under_21_only")
        IS_PM_UNDER_21,

        @SerializedName("job_non_api_only")
        IS_NON_API,

    }

    private String code;
    @SerializedName("button_title")
    private String buttonText;
    /**
     * Package-private so the deserialization helpers can replace a null value with an empty list
     * after Gson fills the object.
     */
    List<JobSupportItem> children;
    /**
     * Filled through ConditionSetDeserializer, so it holds only recognised conditions. The helpers
     * replace a null value with an empty set.
     */
    Set<Condition> conditions;
    Action action;
    @Nullable
    protected String title;
    @SerializedName("item_type")
    ItemType itemType;

    // region Accessors
    public String getCode() {
        return code;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<JobSupportItem> getChildren() {
        return children;
    }

    public Set<Condition> getConditions() {
        return conditions;
    }

    public Action getAction() {
        return action;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public ItemType getItemType() {
        return itemType;
    }

    // endregion

    boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Like hasChildren, it relies on the deserializers replacing a missing conditions set with an
     * empty one.
     */
    boolean hasConditions() {
        return !conditions.isEmpty();
    }

    public String toJsonString() {
        // Builds a fresh, pretty-printed Gson without this package's custom adapters. Field names
        // in the output follow the SerializedName annotations, such as button_title and item_type.
        final Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        return gson.toJson(this);
    }

}

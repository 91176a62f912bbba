package com.jalnolin.android.courier.model;

/**
 * Base model for courier work items
 */
public abstract class Work {
    /**
     * Each subclass reports whether it is a job.
     */
    public abstract boolean isJob();
}

/*
 * String values for the four progress states, from not_started to finished.
 */
package com.jalnolin.android.courier.model;

/**
 * Progress states
 */
public class ProgressStates {
    public static String NOT_STARTED = "not_started";
    public static String STARTED = "started";
    public static String IN_PROGRESS = "in_progress";
    public static String FINISHED = "finished";
}

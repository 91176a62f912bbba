/*
 * Holds a list of jobs in its public jobs field.
 */
package com.jalnolin.android.courier.model;

import java.util.ArrayList;

public class Jobs {
    public ArrayList<Job> jobs;
}

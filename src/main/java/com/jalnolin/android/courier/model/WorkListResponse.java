/*
 * Holds a job list that starts empty; isEmpty also returns true if worklist is set to null.
 */
package com.jalnolin.android.courier.model;

import java.util.ArrayList;

public class WorkListResponse {

    public ArrayList<Job> worklist = new ArrayList<>();

    public boolean isEmpty() {
        return worklist == null || worklist.isEmpty();
    }

    public ArrayList<Job> getWorklist() {
        return worklist;
    }
}

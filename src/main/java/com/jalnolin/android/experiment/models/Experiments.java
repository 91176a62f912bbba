package com.jalnolin.android.experiment.models;

import java.util.List;

/** The body of GET v1/experiments. */
public class Experiments {

    private List<Experiment> items;

    public List<Experiment> getItems() {
        return items;
    }
}

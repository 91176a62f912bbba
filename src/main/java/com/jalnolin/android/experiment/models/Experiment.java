package com.jalnolin.android.experiment.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

/** One server experiment: its id, name, the segment this courier is in, and its data. */
public class Experiment {

    private String id;
    private String name;
    private String segment;
    /**
     * Kept as a JsonElement: ExperimentManager stores experiments with serializeNulls, so one sent
     * without data is read back from the cache as a JSON null, which a JsonObject field rejects.
     */
    private JsonElement data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSegment() {
        return segment;
    }

    public JsonObject getData() {
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Experiment)) {
            return false;
        }
        Experiment that = (Experiment) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(segment, that.segment) && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, segment, data);
    }
}

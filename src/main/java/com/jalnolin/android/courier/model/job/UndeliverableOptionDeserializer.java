/*
 * Reads an UndeliverableOption from a JSON object one field at a time, letting Gson's enum
 * handling map the type and reason. A missing or unrecognized type is replaced by UNKNOWN, so the
 * result always has a non-null type.
 */
package com.jalnolin.android.courier.model.job;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Deserializes an UndeliverableOption, falling back to Type.UNKNOWN when the type is missing
 * or not recognized.
 */
public class UndeliverableOptionDeserializer implements JsonDeserializer<UndeliverableOption> {

    private static final String NAME_INSTRUCTIONS = "instructions";
    private static final String NAME_REASON = "undeliverable_reason";
    private static final String NAME_TYPE = "type";

    @Override
    public UndeliverableOption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement typeElement = jsonObject.get(NAME_TYPE);

        // Gson gives null both for an absent "type" key and for a string that matches no constant,
        // such as "hold". Both cases end in the UNKNOWN branch.
        UndeliverableOption.Type type = context.deserialize(typeElement, UndeliverableOption.Type.class);

        if (type == null) {
            type = UndeliverableOption.Type.UNKNOWN;
        }

        JsonElement reasonElement = jsonObject.get(NAME_REASON);
        // The reason has no fallback and stays null when it is absent or unrecognized.
        UndeliverableOption.Reason reason = context.deserialize(reasonElement, UndeliverableOption.Reason.class);

        String instructions = null;
        JsonElement instructionsElement = jsonObject.get(NAME_INSTRUCTIONS);

        // A JSON null, object or array leaves instructions null, while a number or boolean is read
        // as its string form.
        if (instructionsElement != null && instructionsElement.isJsonPrimitive()) {
            instructions = context.deserialize(instructionsElement, String.class);
        }

        return new UndeliverableOption(type, reason, instructions);
    }
}

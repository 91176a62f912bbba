/*
 * Used as the mapping function over an upload's form fields, so each field becomes a named text
 * part of the multipart body.
 */
package co.lorbemex.android.api;

import co.lorbemex.android.common.utils.ChatRequest;
import co.lorbemex.android.network.request.MultipartPart;

import java.util.Map;

/**
 * Maps one upload form field (a map entry) to a text part.
 */
final class MultipartFieldMapper implements ChatRequest {

    final UjetApiService service;

    MultipartFieldMapper(UjetApiService service) {
        this.service = service;
    }

    @Override
    public Object apply(Object value) {
        // The cast needs String keys and values; any other element fails with ClassCastException.
        @SuppressWarnings("unchecked")
        Map.Entry<String, String> field = (Map.Entry<String, String>) value;
        return new MultipartPart(field.getKey(), field.getValue());
    }
}

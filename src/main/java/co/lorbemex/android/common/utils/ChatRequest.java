package co.lorbemex.android.common.utils;

/**
 * A function from one value to another, used as a continuation (e.g. once the language is known).
 */
public interface ChatRequest {

    Object apply(Object value);
}

/*
 * Retrofit converter that reads a response body as JSON text and builds a protobuf Message from
 * it, using a builder method found by reflection.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.protobuf.Message;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ProtoResponseBodyConverter implements Converter<ResponseBody, Message> {
  private final Method mMessageBuilderMethod;

  /* package-protected constructor */ ProtoResponseBodyConverter(Method messageBuilderMethod) {
    mMessageBuilderMethod = messageBuilderMethod;
  }

  @Override
  public Message convert(ResponseBody value) throws IOException {
    try {
      return ProtobufHelper.jsonToMessage(value.string(), mMessageBuilderMethod);
    } finally {
      // Closing in finally releases the body even when parsing throws an IOException.
      value.close();
    }
  }
}

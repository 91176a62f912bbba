package com.jalnolin.android.courier.retrofit;

import com.google.protobuf.Message;
import com.jalnolin.android.courier.logging.AnyExtKt;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Handles only protobuf Message classes. It returns null for everything else so that Retrofit
 * tries the next registered factory.
 */
public class ProtobufModelConverterFactory extends Converter.Factory {
  private static final String TAG = ProtobufModelConverterFactory.class.getSimpleName();

  public static ProtobufModelConverterFactory create() {
    return new ProtobufModelConverterFactory();
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // Only attempt to look up converters for Class<>, but reject all Parameterized<>, etc
    if (!(type instanceof Class)) return null;

    // If it is an instanceof Message, use the Message builder to generate a message
    if (Message.class.isAssignableFrom((Class<?>) type)) {
      Method messageBuilderMethod;
      try {
        // The builder method is looked up once, when the converter is created, not on every
        // response.
        messageBuilderMethod = ProtobufHelper.getMessageBuilderMethod((Class<?>) type);
      } catch (NoSuchMethodException e) {
        // The failure is logged, then rethrown unchecked, which aborts creation of the converter
        // for this type.
        AnyExtKt.logRemoteNonFatal(this, String.format("Unable to create response body converter for type %s", type), e);
        throw new RuntimeException(e);
      }

      return new ProtoResponseBodyConverter(messageBuilderMethod);
    }

    return null;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // Only attempt to look up converters for Class<>, but reject all Parameterized<>, etc
    if (!(type instanceof Class)) return null;

    // If it is an instanceof Message, use the proto request body converter
    if (Message.class.isAssignableFrom((Class<?>) type)) {
      return new ProtoRequestBodyConverter();
    }

    return null;
  }


}

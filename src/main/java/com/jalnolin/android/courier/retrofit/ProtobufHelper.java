/*
 * Static helpers that move protobuf messages through Parcels as byte arrays and through JSON text
 * using JsonFormat. The parcel readers and writers must be used in matching pairs: a value written
 * by writeNullableProtobuf must be read by readNullableProtobuf, because only that reader accepts
 * a null array. JSON output includes fields that hold their defaults. JSON input is merged into a
 * builder obtained by invoking a class's static newBuilder method reflectively.
 */
package com.jalnolin.android.courier.retrofit;

import android.os.Parcel;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.util.JsonFormat;
import com.google.protobuf.util.Timestamps;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

public class ProtobufHelper {
  /**
   * Interface for creating a protobuf object from its serialized bytes.
   * @param <T> The type of the protobuf object.
   */
  public interface CreateProtobuf<T> {
    T create(byte[] serialized) throws InvalidProtocolBufferException;
  }

  /**
   * Reads the next byte array and parses it. A malformed array is rethrown as an unchecked
   * IllegalStateException, so the method declares no checked exception.
   */
  public static <T> T readProtobuf(Parcel in, CreateProtobuf<T> createProtoFunction) {
    byte[] serialized = in.createByteArray();
    try {
      return createProtoFunction.create(serialized);
    } catch (InvalidProtocolBufferException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * proto must not be null here, since toByteArray would be called on it. Use
   * writeNullableProtobuf when a message may be absent.
   */
  public static void writeProtobuf(Parcel out, AbstractMessageLite proto) {
    byte[] serialized = proto.toByteArray();
    out.writeByteArray(serialized);
  }

  /**
   * Null-tolerant counterpart of readProtobuf. A null array comes back as null without calling the
   * parse function.
   */
  public static <T> T readNullableProtobuf(Parcel in, CreateProtobuf<T> createProtoFunction) {
    byte[] serialized = in.createByteArray();
    if (serialized == null) {
      return null;
    } else {
      try {
        return createProtoFunction.create(serialized);
      } catch (InvalidProtocolBufferException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static void writeNullableProtobuf(Parcel out, AbstractMessageLite proto) {
    // A null message is written as a null array, which the parcel keeps distinct from the
    // zero-length array of an empty message.
    byte[] serialized = proto == null ? null : proto.toByteArray();
    out.writeByteArray(serialized);
  }

  public static Timestamp fromDate(Date date) {
    if (date == null) {
      return null;
    }
    // Converts epoch milliseconds to seconds plus nanos. For example, 1500 ms gives 1 second and
    // 500,000,000 nanos.
    return Timestamps.fromMillis(date.getTime());
  }

  public static JsonFormat.Printer createJsonFormatPrinter() {
    // Include fields that hold their default values
    return JsonFormat.printer().includingDefaultValueFields();
  }

  public static JsonFormat.Printer createJsonFormatPrinterWithOriginalFieldNames() {
    // Same as above but will serialize the fields to the original proto field names
    return JsonFormat.printer().includingDefaultValueFields().preservingProtoFieldNames();
  }

  public static JsonFormat.Parser createJsonFormatParser() {
    // Ignore unknown fields and unrecognized enum values instead of failing on them (protobuf-java-util
    // has no usingUnrecognizedEnumValue; ignoringUnknownFields also skips unknown enum names).
    return JsonFormat.parser().ignoringUnknownFields();
  }

  /**
   * A null source yields null. Otherwise, a printing failure reaches the caller as an IOException.
   */
  public static String messageToJson(MessageOrBuilder source) throws IOException {
    if (source == null) {
      return null;
    }

    return messageToJsonNonNull(source);
  }

  public static String messageToJsonNonNull(MessageOrBuilder source) throws IOException {
    try {
      return createJsonFormatPrinter().print(source);
    } catch (InvalidProtocolBufferException e) {
      throw new IOException(e);
    }
  }

  /**
   * The builder method must be static and take no arguments, because it is invoked with a null
   * receiver. Its result is cast to Message.Builder, so a method returning anything else fails
   * with a ClassCastException.
   */
  public static Message jsonToMessage(String jsonString, Method messageBuilderMethod) throws IOException {
    Message.Builder builder;
    // A null JSON string returns null before any reflection is done.
    if (jsonString == null) {
      return null;
    }

    try {
      builder = (Message.Builder) messageBuilderMethod.invoke(null);
    } catch (InvocationTargetException e) {
      throw new IOException(e);
    } catch (IllegalAccessException e) {
      throw new IOException(e);
    }

    try {
      // Merges into a fresh builder, so fields absent from the JSON keep their defaults in the
      // built message.
      createJsonFormatParser().merge(jsonString, builder);
      return builder.build();
    } catch (InvalidProtocolBufferException e) {
      throw new IOException(e);
    }
  }

  /**
   * getDeclaredMethod does not search superclasses, so newBuilder must be declared on targetType
   * itself. A missing method is reported as an IOException.
   */
  public static <T extends Message> Message jsonToMessage(String jsonString, Class<T> targetType) throws IOException {
    if (jsonString == null) {
      return null;
    }

    Method builderMethod;
    try {
      builderMethod = targetType.getDeclaredMethod("newBuilder");
    } catch (NoSuchMethodException e) {
      throw new IOException(e);
    }

    return jsonToMessage(jsonString, builderMethod);
  }

  /**
   * Unlike the overload above, a missing newBuilder surfaces here as NoSuchMethodException rather
   * than IOException.
   */
  public static Method getMessageBuilderMethod(Class<?> targetClass) throws NoSuchMethodException {
    return targetClass.getDeclaredMethod("newBuilder");
  }
}

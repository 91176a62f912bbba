package io.grpc;

/**
 * An object that has an ID that can be used in logging.
 */
interface Instrumented<T> extends WithLogId {}

package io.grpc;

/**
 * An object that has an ID that can be used in logging.
 */
interface WithLogId {}

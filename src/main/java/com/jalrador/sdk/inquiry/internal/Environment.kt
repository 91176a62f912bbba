/*
 * Two deployment environments, each holding its lowercase name for internal use.
 */
package com.jalrador.sdk.inquiry.internal

enum class Environment(internal val lowercase: String) {
  PRODUCTION("production"),
  SANDBOX("sandbox"),
}

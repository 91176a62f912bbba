/*
 * Groups a four-value Direction enum: CENTER, LEFT, RIGHT, NONE.
 */
package com.jalrador.sdk.camera

class SelfiePhoto {
    enum class Direction {
        CENTER, LEFT, RIGHT, NONE
    }
}

// Stand-in for swipeactionadapter's com.wdullaer.swipeactionadapter.SwipeDirection (the registry does not serve swipeactionadapter).
package com.wdullaer.swipeactionadapter;

public enum SwipeDirection {
    DIRECTION_FAR_LEFT,
    DIRECTION_NORMAL_LEFT,
    DIRECTION_NEUTRAL,
    DIRECTION_NORMAL_RIGHT,
    DIRECTION_FAR_RIGHT;

    public boolean isLeft() {
        return this == DIRECTION_FAR_LEFT || this == DIRECTION_NORMAL_LEFT;
    }

    public boolean isRight() {
        return this == DIRECTION_FAR_RIGHT || this == DIRECTION_NORMAL_RIGHT;
    }
}

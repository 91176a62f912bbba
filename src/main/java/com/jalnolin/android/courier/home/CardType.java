package com.jalnolin.android.courier.home;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines all card types in the app and their display priority.
 */
public enum CardType {
    /**
     * Each constant's number serves as both its view type and its priority, so the numbers must be
     * unique: the map keys on them, and a duplicate would replace the earlier entry.
     */
    NEWSROOM(1), HAPPENINGNOW(2), CURRENTJOB(0);

    private final int mPriority;

    private static final Map<Integer, CardType> map = new HashMap<>();

    static {
        for (CardType cardType : CardType.values()) {
            map.put(cardType.getViewtype(), cardType);
        }
    }

    CardType(int viewType) {
        this.mPriority = viewType;
    }

    /**
     * @return the type of card
     */
    public int getViewtype() {
        return mPriority;
    }


    /**
     * @return the priority of card
     */
    public int getPriority(){
        return mPriority;
    }


    /**
     * Returns null for a number that has no card type. This int overload is separate from the
     * enum's String-based valueOf.
     */
    public static CardType valueOf(int value) {
        return map.get(value);
    }
}

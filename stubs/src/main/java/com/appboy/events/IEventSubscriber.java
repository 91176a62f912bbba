// Stand-in for the Appboy SDK's com.appboy.events.IEventSubscriber (the registry does not serve the Appboy SDK).
package com.appboy.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}

/*
 * Callback receiving an event's type name with its parameters.
 */
package events;

import events.params.EventParams;

public interface EventListener {
    void onEvent(String type, EventParams data);
}

/*
 * Has no members; AutoEvent never supplies one and returns null.
 */
package app.transport2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventContext {
}

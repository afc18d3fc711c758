/*
 * Declares another empty final class, with no state or behavior.
 */
package com.ixtebex.media.senders;

public final class PlaceholderSenderTwo {}

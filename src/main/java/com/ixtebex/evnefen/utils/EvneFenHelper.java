/*
 * Declares an empty final class with no members.
 */
package com.ixtebex.evnefen.utils;

public final class EvneFenHelper {}

/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.ixtebex.common.ui;

public final class UiPlaceholderTwo {
}

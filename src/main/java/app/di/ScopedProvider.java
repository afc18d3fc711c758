package app.di;

import Fc.a_2;

/**
 * This is a marker type and adds no methods of its own.
 */
public interface ScopedProvider<T> extends a_2<T> {
}

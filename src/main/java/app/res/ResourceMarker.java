/*
 * Declares an empty final class that implements StringSupplier and adds no members of its own.
 */
package app.res;

import common.StringSupplier;

public final class ResourceMarker implements StringSupplier {

}

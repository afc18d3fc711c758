/*
 * Exposes a single public, non-final static int field and has no methods.
 */
package app.res;

public final class ResourceIdsAlt {

    public static int RESOURCE_ID = 2132279334;

}

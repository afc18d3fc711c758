package app.resids;

/** Constants for resource ids. */
public final class ResourceIds {

    // generated resource id
    public static int resourceId = 2131428510;

}

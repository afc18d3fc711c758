/*
 * Adds no members; it is an empty final subclass of ConfigHolder under app.res.
 */
package app.res;

import app.common.ConfigHolder;

public final class ExtendedResources extends ConfigHolder {

}

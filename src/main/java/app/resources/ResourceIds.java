/*
 * Holds two fixed integer resource identifiers in one shared static array.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] resourceIds = {2130903334, 2130903774};
}

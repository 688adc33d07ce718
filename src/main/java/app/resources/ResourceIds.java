/*
 * A fixed array of twelve attribute resource ids in ascending order.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] attributes = {16842948, 16842987, 16842993, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969390, 2130969787, 2130969964, 2130970046};
}

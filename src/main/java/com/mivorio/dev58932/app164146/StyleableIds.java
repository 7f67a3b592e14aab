/*
 * Groups attribute resource ids into arrays in the form obtainStyledAttributes takes; the position
 * of an id in its array is the index used to read its value.
 */
package com.mivorio.dev58932.app164146;

public final class StyleableIds {
    public static final int[] singleAttr = { 2130771992 };
    public static final int[] pairAttrs = { 2130771993, 2130771994 };
    public static final int[] groupAttrs = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
    public static final int[] dualAttrs = { 2130771995, 2130771996 };
    public static final int[] listAttrs = { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };

    public StyleableIds() {
    }
}

/*
 * Column positions that fillUpList in DivineFinal passes to Cursor getters, in the row order SR_NO
 * through IMAGEPATH.
 */
package com.zendaren.developer.app.common.mistake.in.english;

/**
 * Column indexes of the data table
 */
public class DivineField
{
    public static final int SR_NO =0;

    public static final int ID = 1;

    public static final int HEADING = 2;

    public static final int DESCRIPTION = 3;

    public static final int IMAGEPATH = 4;

}

/*
 * Two static flags, both false until some other code sets them.
 */
package com.box.wifihomelib.utils;

public class AdSwitch {

    public static boolean insideFlag;
    public static boolean outsideFlag;
}

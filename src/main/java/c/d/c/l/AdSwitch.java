package c.d.c.l;

public class AdSwitch {

    public static boolean insideFlag;
    public static boolean outsideFlag;
}

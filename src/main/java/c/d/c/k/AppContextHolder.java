package c.d.c.k;

import android.content.Context;

public class AppContextHolder {

    public static Context a;

    public static void a(Context context) {
        a = context.getApplicationContext();
    }

    public static Context c() {
        return a;
    }
}

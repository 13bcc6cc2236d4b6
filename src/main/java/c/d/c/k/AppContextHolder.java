package c.d.c.k;

import android.content.Context;

public class AppContextHolder {

    public static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

/*
 * Runs LockNewsActivity under Robolectric from a main method. It prints the netError text when
 * that view is visible, then the tv_title text of each attached list row. The content file path is
 * passed in the system property named by NativeCPUManager.CONTENT_FILE.
 */
package com.box.wifihomelib;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.NativeCPUManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host (Android) under Robolectric. Builds LockNewsActivity, lets its main
 * looper run and prints what the screen shows. Usage: LockNewsStart [content file].
 * Not a test: it asserts nothing, and `mvn test` does not run it.
 */
public class LockNewsStart {

    public static void main(String[] args) {
        // The property is set before the run, so it is already in place when the activity starts.
        System.setProperty(NativeCPUManager.CONTENT_FILE, args.length > 0 ? args[0] : "stubs/cpu-news.txt");
        // JUnitCore runs the nested Host class so that Robolectric's runner can set up the Android
        // environment.
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exits with 0 only when Host ran without failure. The printed traces explain an exit code
        // of 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() {
            LockNewsActivity activity = Robolectric.buildActivity(LockNewsActivity.class).setup().get();
            // Runs the main-looper tasks queued during setup so that their effects are on screen
            // before the views are read.
            shadowOf(getMainLooper()).idle();
            TextView netError = activity.findViewById(R.id.netError);
            // The error text is printed only when visible, and the list is read in either case.
            if (netError.getVisibility() == View.VISIBLE) {
                System.out.println(netError.getText());
            }
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            // Only rows attached as children right now are printed, not every adapter item.
            // Children without a tv_title, such as header rows, are skipped.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null) {
                    System.out.println(title.getText());
                }
            }
        }
    }
}

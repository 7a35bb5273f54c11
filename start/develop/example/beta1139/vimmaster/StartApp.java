/*
 * Starts the app as a device would, under Robolectric, and reports what it shows. launch binds the
 * billing service before the activity is built, so the binding the app makes at start reaches that
 * service. The start test then prints the log, the screen and title, every visible button and
 * whether the banner is shown, and draws the decor view to a PNG file.
 */
package develop.example.beta1139.vimmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.vending.billing.UnpaidBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of starting the app under Robolectric: binds the billing stand-in, launches the
 * manifest's launcher activity, prints the app's log and what the screen shows, and saves it as
 * target/title-screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Registers a billing service as the one that the store's bind intent reaches.
     */
    public static void bindBillingService(Application application, IBinder service) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // When the app binds with an intent equal to this one, in both action and package,
        // Robolectric connects it to the given binder.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.android.vending", "InAppBillingService"), service);
    }

    /**
     * Launches the manifest's launcher activity as the device's launcher would, with the given
     * billing service bound.
     */
    public static Activity launch(IBinder billingService) throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        bindBillingService(application, billingService);
        // The manifest's launcher activity is found through the package manager's launch intent,
        // so no screen class is named here.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs posted work, such as service connection callbacks, before the activity is handed
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks the view tree depth first and prints only buttons that are actually shown, so buttons
     * in hidden containers are left out.
     */
    private static void printButtons(View view) {
        if (view instanceof Button && view.isShown()) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Sends the app's log output to standard output next to the printed screen details.
        ShadowLog.stream = System.out;
        Activity activity = launch(new UnpaidBillingService());
        System.out.println("screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        printButtons(root);
        System.out.println("ad banner shown: " + activity.findViewById(R.id.linearLayout2).isShown());

        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/title-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getPath());
    }
}

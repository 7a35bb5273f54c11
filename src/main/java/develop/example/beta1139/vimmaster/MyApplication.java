/*
 * Sets up the Firebase client once for the process. It also keeps MainActivity's quiz snapshot on
 * the Application object, which outlives an activity that is recreated on rotation.
 */
package develop.example.beta1139.vimmaster;

import android.app.Application;

import com.firebase.client.Firebase;

import develop.example.beta1139.vimmaster.model.MainActivitySaveData;

/**
 * Holds the quiz snapshot that MainActivity keeps across a configuration change.
 */
public class MyApplication extends Application {
    /**
     * Null when no snapshot is waiting; the rotation test expects it to be null again once the
     * recreated activity has restored.
     */
    public MainActivitySaveData mMainActivitySaveData;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Firebase client needs a context before its first use.
        Firebase.setAndroidContext(this);
    }
}

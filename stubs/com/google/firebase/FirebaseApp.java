// Stand-in for Firebase core: initialising does nothing (no network).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}

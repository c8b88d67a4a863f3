/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the holder of the tesseract-backed recognizer n7.
 */
package b.c.b.a.i.i;

import android.content.Context;

public class i extends h7<n7> {

    private final n7 recognizer = new n7();

    public i(Context context, h options) {
    }

    @Override
    public n7 a() {
        return recognizer;
    }
}

/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the recognition options: the area to read (d, empty for all of it).
 */
package b.c.b.a.i.i;

import android.graphics.Rect;

public class e {

    public Rect d;

    public e(Rect d) {
        this.d = d;
    }
}

/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the frame's metadata (d width, e height, f id, g timestamp, h rotation).
 */
package b.c.b.a.i.i;

public class j7 {

    public int d, e, f, h;
    public long g;
}

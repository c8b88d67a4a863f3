/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the frame's size (a width, b height, c image format).
 */
package b.c.b.a.n;

public class a_2 {

    public int a, b, c;
}

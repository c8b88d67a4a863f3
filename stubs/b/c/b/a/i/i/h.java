/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the recognizer's options, of which the camera screen sets none.
 */
package b.c.b.a.i.i;

public class h {
}

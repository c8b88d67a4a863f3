/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * a holder that gives the recognizer, or null when there is none.
 */
package b.c.b.a.i.i;

public abstract class h7<T> {

    public abstract T a();
}

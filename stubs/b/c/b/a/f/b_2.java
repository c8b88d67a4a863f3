/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * the wrapper that hands an object (the bitmap) to the recognizer.
 */
package b.c.b.a.f;

public class b_2<T> {

    public T a;

    public b_2(T a) {
        this.a = a;
    }
}

/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * one block of recognized lines, in line order.
 */
package b.c.b.a.n.c;

import android.util.SparseArray;

import b.c.b.a.i.i.c_2;

public class a_2 {

    public c_2[] a;

    public a_2(SparseArray<c_2> lines) {
        a = new c_2[lines.size()];
        for (int k = 0; k < lines.size(); k++) {
            a[k] = lines.valueAt(k);
        }
    }
}

/*
 * Stand-in for the device's text recognizer (Play services internals that the camera screen calls):
 * one recognized line: h its text, m its block, n its line within the block.
 */
package b.c.b.a.i.i;

public class c_2 {

    public int m, n;
    public String h;
}

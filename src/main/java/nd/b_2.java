/*
 * Abstract subclass of d1_2 implementing c0_2, with both constructors empty.
 */
package nd;

import ed.f_2;

import md.c0_2;
import md.d1_2;

public abstract class b_2 extends d1_2 implements c0_2 {

    public b_2(f_2 marker) {
    }

    public b_2() {
    }
}

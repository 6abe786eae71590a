/*
 * Unchecked exception with a no-argument constructor and one taking a message.
 */
package com.torsazo.android.common;

public class O00000o0_2 extends RuntimeException {
    public O00000o0_2() {
    }

    public O00000o0_2(String str) {
        super(str);
    }
}

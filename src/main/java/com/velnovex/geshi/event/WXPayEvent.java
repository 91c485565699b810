/*
 * Carries one int result code, fixed when constructed and readable through the field or the
 * getter.
 */
package com.velnovex.geshi.event;

public class WXPayEvent {

    public int result;

    public WXPayEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}

/*
 * Stand-in for Play Billing's internal log-event message (a shaded protobuf message, obfuscated in
 * the served AAR): its serialized bytes.
 */
package com.google.android.gms.internal.play_billing;

public class w3_2 {
    private final byte[] bytes;

    public w3_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public final byte[] b() {
        return bytes;
    }
}

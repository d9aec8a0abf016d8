/*
 * Stand-in for play-services-measurement's shaded protobuf CodedOutputStream (obfuscated in the
 * served AAR): its logger, and its array encoder as protobuf-javalite's writer over the array.
 */
package com.google.android.gms.internal.measurement;

import com.google.protobuf.CodedOutputStream;
import java.util.logging.Logger;

public final class u5_2 {
    public static final Logger b = Logger.getLogger(u5_2.class.getName());

    public static final class a_2 {
        public final CodedOutputStream output;

        public a_2(byte[] buffer, int size) {
            output = CodedOutputStream.newInstance(buffer, 0, size);
        }
    }
}

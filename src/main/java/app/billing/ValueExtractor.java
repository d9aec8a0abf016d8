/*
 * Serializes a protobuf message to bytes for a datatransport Transformer. The shared INSTANCE
 * holds no state.
 */
package app.billing;

import com.google.protobuf.MessageLite;

import com.google.android.datatransport.Transformer;

public final class ValueExtractor implements Transformer {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((MessageLite) obj).toByteArray();
    }
}

package app.billing;

import com.google.android.gms.internal.play_billing.w3_2;

import com.google.android.datatransport.Transformer;

public final class ValueExtractor implements Transformer {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((w3_2) obj).b();
    }
}

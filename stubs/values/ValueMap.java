/*
 * Stand-in for play-services-measurement's interpreter map value (obfuscated in the served AAR):
 * a map of named values with the copy and put that BillingBroadcastManager calls.
 */
package values;

import com.google.android.gms.internal.measurement.p_2;
import java.util.HashMap;

public final class ValueMap extends HashMap<String, p_2> {
    public ValueMap copy() {
        ValueMap copy = new ValueMap();
        copy.putAll(this);
        return copy;
    }
}

/*
 * Stand-in for an unnamed internal of play-services-measurement (its script interpreter's map
 * function, obfuscated in the served AAR): the member BillingBroadcastManager implements.
 */
package com.google.android.gms.internal.measurement;

import values.ValueMap;

public interface i0_2 {
    ValueMap a(p_2 value);
}

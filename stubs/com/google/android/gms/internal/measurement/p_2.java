/*
 * Stand-in for an unnamed internal of play-services-measurement (a value of its script
 * interpreter, obfuscated in the served AAR): a type only.
 */
package com.google.android.gms.internal.measurement;

public interface p_2 {
}

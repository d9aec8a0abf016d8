/*
 * Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served): a
 * type only, named by the FirebasePerformance factory that PerfModuleFactory calls.
 */
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}

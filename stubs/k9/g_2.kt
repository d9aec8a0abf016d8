/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException
 * (firebase-config is not served), under the name the fetch-status continuation uses.
 */
package k9

class g_2(message: String?) : Exception(message)

/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException
 * (firebase-config is not served), the error the fetch-status continuation checks for.
 */
package com.google.firebase.remoteconfig

/**
 * Takes a message, where the SDK's exception takes a throttle end time in milliseconds and exposes
 * it.
 */
class FirebaseRemoteConfigFetchThrottledException(message: String?) : Exception(message)

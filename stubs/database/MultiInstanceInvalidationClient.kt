/* Stand-in for Room's MultiInstanceInvalidationClient (internal to room-runtime): TargetRunnable type 6 only casts to it. */
package database

class MultiInstanceInvalidationClient

/* Stand-in for Room's MultiInstanceInvalidationClient (internal to room-runtime): FavoritesAdapter type 6 only casts to it. */
package database

class MultiInstanceInvalidationClient

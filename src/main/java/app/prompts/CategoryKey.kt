/*
 * Identifies a category by title alone: equals and hashCode ignore eventName, so same-title keys
 * collide in sets and maps.
 */
package app.prompts

data class CategoryKey(
    val title: String,
    val eventName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryKey

        return title == other.title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}

/*
 * Caches the fitness prompt list, built once on first access.
 */
package app.prompts

class FitnessPrompts {
    companion object {
        val prompts by lazy {
            FitnessPromptsFactory()
        }
    }
}

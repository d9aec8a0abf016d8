/* Stand-in for an unidentified library's wrapper (TargetRunnable type 2): execute() runs its action. */
package widgets

class ActionModeCallbackWrapper(private val action: Runnable) {
    fun execute() = action.run()
}

/* Stand-in for an unidentified library's presenter (TargetRunnable type 10): both listeners get its flag. */
package sessions

class ExperimentPresenter(val listeners: Listeners, val enabled: Boolean) {
    class Listeners(val primaryListener: Listener, val secondaryListener: Listener)
    fun interface Listener { fun onChanged(enabled: Boolean) }
}

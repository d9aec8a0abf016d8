/*
 * Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (firebase-crashlytics is not served):
 * it hands each Analytics event name to its breadcrumb handlers.
 */
package breadcrumbs

class BreadcrumbReceiver {
    private val handlers = mutableListOf<(String) -> Unit>()

    fun registerHandler(handler: (String) -> Unit) { handlers += handler }

    fun onEvent(name: String) = handlers.forEach { it(name) }
}

/*
 * Stand-ins for an unidentified SDK's call state and coordinator (ActivityResultDispatcher.accept()):
 * the state carries the router's key, and the coordinator's pending calls collect each state with
 * its registry and callback.
 */
package app.call

import app.client.ClientApi
import app.net.ResponseCallback
import app.result.ResultRegistry

class CallState {
    @JvmField var key: Any? = null
}

class CallCoordinator : ClientApi.ClientRequest() {
    @JvmField val pendingCalls = PendingCalls()

    class PendingCalls {
        val entries = ArrayList<Triple<CallState, ResultRegistry, ResponseCallback>>()
        fun add(state: CallState, registry: ResultRegistry, callback: ResponseCallback) {
            entries += Triple(state, registry, callback)
        }
    }
}

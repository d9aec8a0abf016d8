/* Stand-ins for an unidentified SDK's result listener (ActivityResultDispatcher implements it) and registry. */
package app.result

import app.client.ClientApi

fun interface ResultListener {
    fun accept(client: ClientApi.ClientRequest, obj: Any?)
}

class ResultRegistry

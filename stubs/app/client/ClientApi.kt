/* Stand-in for an unidentified SDK's client API; ClientRequest is what ActivityResultDispatcher.accept() takes. */
package app.client

class ClientApi {
    open class ClientRequest
}

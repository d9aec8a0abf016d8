/*
 * Stand-ins for an unidentified SDK's call chain, as ActivityResultDispatcher's first constructor
 * and accept() use it: a router with its key, its channel and protocol handler, a chain context
 * wrapping an outer one, and the callback pairing a response with its context.
 */
package app.net

import app.message.ResponseMessage

class ConnectionRouter(@JvmField val key: Any?)
class RequestChannel
class ProtocolHandler
class ChainContext(val router: ConnectionRouter, val channel: RequestChannel, val handler: ProtocolHandler, val outer: ChainContext?)
class ResponseCallback(val response: ResponseMessage, val context: ChainContext)

/* Stand-in for an unidentified SDK's response message, as ActivityResultDispatcher.accept() receives it. */
package app.message

class ResponseMessage

/*
 * Sealed polymorphic base for vision message parts, whose subclasses are written with their
 * SerialName as type discriminator.
 */
package app.chatbot.retrofit

import kotlinx.serialization.Serializable

@Serializable
sealed class MessageContent

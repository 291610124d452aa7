/*
 * Holds an alert string and an extra string as one immutable value with data-class equality.
 */
package com.garsafen.provider.event

data class MessageBadgeEvent(val alert: String, val extra: String)

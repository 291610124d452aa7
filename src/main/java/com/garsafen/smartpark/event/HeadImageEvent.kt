/*
 * Immutable event payload that carries a head portrait string.
 */
package com.garsafen.smartpark.event

class HeadImageEvent(val headPortrait: String)

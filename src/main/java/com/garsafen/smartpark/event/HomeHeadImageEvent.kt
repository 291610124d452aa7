/*
 * Immutable event payload that carries a head portrait string for the home screen.
 */
package com.garsafen.smartpark.event

class HomeHeadImageEvent(val headPortrait: String)

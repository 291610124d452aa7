/*
 * Event object carrying one integer code, fixed when it is constructed.
 */
package com.garsafen.closepaypwd.event

class CloseUpPayEvent (val code:Int)

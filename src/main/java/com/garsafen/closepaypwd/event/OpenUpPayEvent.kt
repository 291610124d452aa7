/*
 * Event object carrying one integer code, read-only after construction.
 */
package com.garsafen.closepaypwd.event

class OpenUpPayEvent (val code:Int)

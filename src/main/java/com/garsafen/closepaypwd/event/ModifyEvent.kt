/*
 * Event with no fields, so receivers can only tell it apart by its type.
 */
package com.garsafen.closepaypwd.event

class ModifyEvent

package com.garsafen.smartpark.event

/**
 * Describe : 找车
 */
class FetchCarEvent(val fetchType: Int)

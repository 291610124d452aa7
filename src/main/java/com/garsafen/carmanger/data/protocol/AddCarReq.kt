/*
 * Body for the addCar POST: the user id plus an image string.
 */
package com.garsafen.carmanger.data.protocol

data class AddCarReq(
        val userId: String,
        val image: String
)

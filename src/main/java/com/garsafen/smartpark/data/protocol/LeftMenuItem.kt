/*
 * Left menu entry that holds an integer icon and a title.
 */
package com.garsafen.smartpark.data.protocol

data class LeftMenuItem(val icon:Int, val title: String,)

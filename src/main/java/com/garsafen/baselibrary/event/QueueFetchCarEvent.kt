/*
 * Carries a car's info id, licence, park name and a fourth string value named some, all fixed once
 * at construction.
 */
package com.garsafen.baselibrary.event

/**
 * 取车排队号事件
 */
class QueueFetchCarEvent constructor(carInfoId:String,some:String,licence:String,parkName:String){

     val carInfoId: String
     val some: String
     val licence: String
     val parkName: String

    init {
        this.carInfoId=carInfoId
        this.some=some
        this.licence=licence
        this.parkName=parkName
    }
}

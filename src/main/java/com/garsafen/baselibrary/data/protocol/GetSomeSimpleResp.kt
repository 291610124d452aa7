/*
 * One element of the list fetchSomeSimpleOther returns; as a data class it gets value-based
 * equals, hashCode and copy.
 */
package com.garsafen.baselibrary.data.protocol

data class GetSomeSimpleResp(

        val carInfoId: String,

        /**
         *  返回每个carInfoID对应的some
         */
        val some: String,

        val index: Int,

        val status: Int,

        /**
         * 车牌号
         */
        val licence: String,

        /**
         * 停车场名称
         */
        val parkName: String

)

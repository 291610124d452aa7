package com.garsafen.baselibrary.data.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit工厂，单例：Gson转换，RxJava调用适配。
 * 服务器地址取自系统属性 smartpark.baseUrl（默认本机 http://localhost:8086/）。
 */
class RetrofitFactory private constructor() {

    companion object {
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    private val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

    /**
     * 具体服务实例化
     */
    fun <T> create(service: Class<T>): T {
        return Retrofit.Builder()
                .baseUrl(System.getProperty("smartpark.baseUrl", "http://localhost:8086/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service)
    }
}

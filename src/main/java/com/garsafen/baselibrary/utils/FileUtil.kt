package com.garsafen.baselibrary.utils

import android.os.Environment
import java.io.File

/**
 * 文件工具类
 */
object FileUtil {

    /**
     * 创建拍照图片目录 SmartParking/CustomPath
     */
    fun createCustomPathDir() {
        File("${Environment.getExternalStorageDirectory().absolutePath}/SmartParking/CustomPath").mkdirs()
    }

    fun fileExists(path: String): Boolean = File(path).exists()

    /**
     * 删除文件或目录
     */
    fun deleteFile(path: String) {
        File(path).deleteRecursively()
    }
}

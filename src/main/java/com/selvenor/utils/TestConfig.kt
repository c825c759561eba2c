/*
 * Computes test resource folder paths once, on first use: init derives TEST_PATH from the working
 * directory, and each PATH_ value appends a subfolder name and separator to it.
 */
package com.selvenor.utils

object TestConfig {

    val FILE_SEP = System.getProperty("file.separator")
    val LINE_SEP = System.getProperty("line.separator")

    var TEST_PATH: String? = null

    // 各测试分组缓存文件夹夹路径，包含分隔符
    val PATH_TEMP: String
    val PATH_CACHE: String
    val PATH_ENCRYPT: String
    val PATH_FILE: String
    val PATH_IMAGE: String
    val PATH_ZIP: String

    init {
        // With separator / and user.dir /work/app, TEST_PATH is /work/app/utilcode/src/test/res/,
        // while a directory containing utilcode anywhere gets no extra segment.
        val projectPath = System.getProperty("user.dir")
        // 测试资源根路径，包含分隔符
        TEST_PATH = (if (!projectPath.contains("utilcode")) projectPath + FILE_SEP + "utilcode" else projectPath) + FILE_SEP + "src" + FILE_SEP +
                "test" + FILE_SEP +
                "res" + FILE_SEP
        PATH_TEMP = TEST_PATH + "temp" + FILE_SEP
        PATH_CACHE = TEST_PATH + "cache" + FILE_SEP
        PATH_ENCRYPT = TEST_PATH + "encrypt" + FILE_SEP
        PATH_FILE = TEST_PATH + "file" + FILE_SEP
        PATH_IMAGE = TEST_PATH + "image" + FILE_SEP
        PATH_ZIP = TEST_PATH + "zip" + FILE_SEP
    }
}

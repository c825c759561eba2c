/*
 * Stores the Application in a static field when the process starts and initialises the utility
 * library; reading it any earlier throws.
 */
package com.selvenor.common

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Application基类，保存全局 Application 供吐司等使用
 */
open class BaseApplication : Application() {

    companion object {
        lateinit var context: Application
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        Utils.init(this)
    }
}

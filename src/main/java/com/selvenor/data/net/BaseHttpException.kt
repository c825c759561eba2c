/*
 * Turns any request failure into one exception type, taking its code and message from
 * ExceptionHandler and keeping the original throwable as cause.
 */
package com.selvenor.data.net

/**
 * 请求异常，错误码与提示由 ExceptionHandler 给出
 */
class BaseHttpException(val errorCode: String, val errorMessage: String, cause: Throwable? = null) :
    Exception(errorMessage, cause) {

    companion object {
        fun generateException(throwable: Throwable): BaseHttpException {
            val error = ExceptionHandler.handle(throwable)
            return BaseHttpException(error.errorCode, error.errorMessage, throwable)
        }
    }
}

package com.selvenor.data.net

/**
 * 接口请求失败：错误码与给用户看的提示
 */
class ApiException(val errorCode: String, val errorMessage: String) : Exception(errorMessage)

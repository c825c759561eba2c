package com.selvenor.data

/**
 * 接口返回的 character 字段：角色免费聊天剩余次数
 */
class CharacterBaseInfo {
    var character_free_count: Int? = null
}

package com.selvenor.data

/**
 * 接口返回的 art_zone 字段；只被转发到 CommonData.ARTZONES，无字段被读取
 */
class ArtZoneBaseInfo

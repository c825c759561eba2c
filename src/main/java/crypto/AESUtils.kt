package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 密码加密后再发给服务器 (登录、绑定邮箱、重置密码)；服务器用同样的 key 和 iv 解密
 */
class AESUtils {

    private val key = "Sr8kV2qL5nX7pB3d"
    private val iv = "w9Tc4Hf1Ze6Jm0Ra"

    /**
     * AES/CBC/PKCS5Padding, result in Base64 without line breaks.
     */
    fun textEn(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}

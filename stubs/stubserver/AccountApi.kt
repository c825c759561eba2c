// Stand-in for the app's backend (not available here): the account endpoints (guest, user, email login).
package stubserver

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AccountApi {
    /** Shared with crypto.AESUtils in the app. */
    private const val AES_KEY = "Sr8kV2qL5nX7pB3d"
    private const val AES_IV = "w9Tc4Hf1Ze6Jm0Ra"
    private const val CODE_LIFETIME_MS = 10 * 60 * 1000L
    private val random = SecureRandom()

    fun register(routes: MutableMap<String, Route>) {
        routes["api/login_with_device"] = Route(open = true) { loginWithDevice(it) }
        routes["api/get_user_info"] = Route { it.me.info() }
        routes["api/send_code"] = Route(open = true) { sendCode(it) }
        routes["api/bind_email"] = Route { bindEmail(it) }
        routes["api/reset_password"] = Route(open = true) { resetPassword(it) }
        routes["api/login_with_emails"] = Route(open = true) { loginWithEmails(it) }
        // Purchases cannot be checked with the store here: every purchase token is refused.
        routes["api/up_sub_verify"] = Route { throw Refusal("400", "This purchase could not be verified") }
    }

    /** What a login answers: the new token and the account. */
    private fun loginInfo(state: StubState, user: StubUser): Map<String, Any?> = linkedMapOf(
        "token" to state.issueToken(user), "user_id" to user.id.toString(), "coin" to user.coin.toString(),
        "purchased" to user.purchased, "vip" to user.vip, "expire_time" to user.expireTime,
        "email" to user.email, "version" to state.version, "growth_coin" to "0"
    )

    /** The account of this device; a device seen for the first time gets a new guest with the starting coins. */
    private fun loginWithDevice(call: Call): Any? {
        val uuid = call.text("uuid")
        if (uuid.isBlank()) throw Refusal("400", "Missing device id")
        val user = call.state.users.firstOrNull { it.uuid == uuid }
            ?: call.state.addUser("Guest", call.state.newUserCoin).also {
                it.uuid = uuid
                it.nickname = "Guest" + it.id
            }
        return loginInfo(call.state, user)
    }

    private fun sendCode(call: Call): Any? {
        val email = call.text("email").trim().lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Refusal("400", "Please enter a valid email")
        val code = (100000 + random.nextInt(900000)).toString()
        call.state.codes[email] = EmailCode(code, System.currentTimeMillis() + CODE_LIFETIME_MS)
        println("stubserver: verification code for $email is $code")
        return null
    }

    /** Checks the code sent to the request's email and uses it up; returns that email. */
    private fun useCode(call: Call): String {
        val email = call.text("email").trim().lowercase()
        val sent = call.state.codes[email]
        if (sent == null || sent.code != call.text("code") || sent.expiresAt < System.currentTimeMillis()) {
            throw Refusal("400", "The verification code is wrong or has expired")
        }
        call.state.codes.remove(email)
        return email
    }

    private fun bindEmail(call: Call): Any? {
        val email = call.text("email").trim().lowercase()
        if (call.state.users.any { it.email == email && it !== call.me }) {
            throw Refusal("400", "This email is already bound to another account")
        }
        val password = decrypt(call.text("passwd"))
        useCode(call)
        call.me.email = email
        call.me.passwordHash = StubState.hash(password)
        return call.me.info()
    }

    private fun resetPassword(call: Call): Any? {
        val password = decrypt(call.text("passwd"))
        val email = useCode(call)
        val user = call.state.users.firstOrNull { it.email == email } ?: throw Refusal("400", "No account uses this email")
        user.passwordHash = StubState.hash(password)
        return null
    }

    /** The account with that email and password; the device is linked to it from now on. */
    private fun loginWithEmails(call: Call): Any? {
        val email = call.text("email").trim().lowercase()
        val hash = StubState.hash(decrypt(call.text("passwd")))
        val user = call.state.users.firstOrNull { it.email == email && it.passwordHash == hash }
            ?: throw Refusal("400", "Wrong email or password")
        val uuid = call.fields["uuid"] ?: ""
        if (uuid.isNotEmpty()) {
            call.state.users.filter { it.uuid == uuid }.forEach { it.uuid = "" }
            user.uuid = uuid
        }
        return loginInfo(call.state, user)
    }

    /** The password as typed, from the AES text the app sends. */
    private fun decrypt(text: String): String = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(AES_KEY.toByteArray(), "AES"), IvParameterSpec(AES_IV.toByteArray()))
        String(cipher.doFinal(Base64.getDecoder().decode(text)))
    } catch (e: Exception) {
        throw Refusal("400", "Wrong email or password")
    }
}

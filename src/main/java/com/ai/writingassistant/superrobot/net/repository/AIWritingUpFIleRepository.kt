/*
 * Builds signed multipart form uploads of images and text fields and sends each one through a
 * shared AIWritingApi proxy, doing all the work on the IO dispatcher. Each suspend method follows
 * the same path. It takes a timestamp and a nonce, puts its text fields into a map, and passes
 * that map with the timestamp and nonce to NetUtils.convertSign. It then sends the fields, the
 * files, the timestamp, the nonce and the resulting signature as form parts. The API method of the
 * same name receives the body, and its BaseResp is returned to the caller unchanged. Files are
 * never put into the signed map, so the signature covers text only.
 */
package com.ai.writingassistant.superrobot.net.repository

import android.graphics.Bitmap
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.net.api.AIWritingApi
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.data.net.RetrofitUpFileFactory
import com.selvenor.data.protocol.BaseResp
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AIWritingUpFIleRepository {
    companion object {
        @get:JvmName("instanceProp")
        val instance: AIWritingUpFIleRepository by lazy {
            AIWritingUpFIleRepository()
        }


        /**
         * Created once when the companion is initialized, so the first getInstance() call also
         * builds it. Every upload method in this class shares this one proxy, which comes from
         * RetrofitUpFileFactory rather than from any other Retrofit setup.
         */
        val api: AIWritingApi =
            RetrofitUpFileFactory.instance
                    .create(AIWritingApi::class.java)

        /**
         * The form the callers write: AIWritingUpFIleRepository.getInstance().
         */
        fun getInstance(): AIWritingUpFIleRepository = instance
    }


    /**
     * Sends the ten text fields with an optional bitmap. A null img selects the branch that sends
     * no file part, while a non-null img is JPEG-encoded in memory and sent as the "img" part.
     */
    suspend fun commitImageZones(
        img: Bitmap?,
        type: String,
        source_id: String,
        index: String,
        name: String,
        show_prompt: String,
        show_tag: String,
        scale: String,
        prompt_coin: String,
        download_coin: String,
        water: String
    ): BaseResp<UserInfo> {
        // Bitmap compression, form building and the blocking API call all run off the caller's
        // thread. The result of whichever branch runs becomes the return value.
        return withContext(Dispatchers.IO) {
            // The timestamp and nonce are read once, before the branch. This way the same values
            // go into both the signature and the form parts. Reading them again later could make
            // the sent values differ from the signed ones.
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            // The map holds only the ten text fields. The timestamp and nonce are passed to
            // convertSign separately, and the image is not part of it. If a text form part is
            // added or renamed, this map has to change with it, because the signature is computed
            // only from the map plus the timestamp and nonce.
            val params = HashMap<String, String>()
            params["type"] = type
            params["source_id"] = source_id
            params["index"] = index
            params["name"] = name
            params["show_prompt"] = show_prompt
            params["show_tag"] = show_tag
            params["scale"] = scale
            params["prompt_coin"] = prompt_coin
            params["download_coin"] = download_coin
            params["water"] = water
            if (img != null) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Encodes at quality 80 into a byte buffer, so the whole encoded image sits in
                // memory before the upload starts.
                img.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                val imgBytes: ByteArray = byteArrayOutputStream.toByteArray()
                // The body spans the whole array, from offset 0 through imgBytes.size. The part is
                // labeled "multipart/form-data" rather than as an image type, and the file name is
                // always "image.jpg" whatever the source.
                val imgRequestBody = imgBytes.toRequestBody("multipart/form-data".toMediaTypeOrNull(), 0, imgBytes.size)
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("img", "image.jpg", imgRequestBody)
                        .addFormDataPart("type", type)
                        .addFormDataPart("source_id", source_id)
                        .addFormDataPart("index", index)
                        .addFormDataPart("name", name)
                        .addFormDataPart("show_prompt", show_prompt)
                        .addFormDataPart("show_tag", show_tag)
                        .addFormDataPart("scale", scale)
                        .addFormDataPart("prompt_coin", prompt_coin)
                        .addFormDataPart("download_coin", download_coin)
                        .addFormDataPart("water", water)
                        .addFormDataPart("timestamp", timestamp)
                        .addFormDataPart("nonce", nonce)
                        .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                        .build()
                api.commitImageZones(multipartBody)
            } else {
                // Identical to the image branch except that the "img" part is left out. The signed
                // map is the same in both branches, so whether an image is present does not change
                // the signature input.
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("type", type)
                        .addFormDataPart("source_id", source_id)
                        .addFormDataPart("index", index)
                        .addFormDataPart("name", name)
                        .addFormDataPart("show_prompt", show_prompt)
                        .addFormDataPart("show_tag", show_tag)
                        .addFormDataPart("scale", scale)
                        .addFormDataPart("prompt_coin", prompt_coin)
                        .addFormDataPart("download_coin", download_coin)
                        .addFormDataPart("water", water)
                        .addFormDataPart("timestamp", timestamp)
                        .addFormDataPart("nonce", nonce)
                        .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                        .build()
                api.commitImageZones(multipartBody)
            }
        }
    }



    /**
     * Sends the role text fields with up to two image files. The branch depends on which files are
     * present: both files, only header, or neither. An img passed without a header falls into the
     * last branch, which sends no file parts at all.
     */
    suspend fun setUserRole(
        img: File?,
        header: File?,
        name: String,
        age: String,
        gender: String,
        desc: String,
        tone: String,
        story_tone: String,
        character_id: String
    ): BaseResp<ChatRoleConfigInfo.CharacterBean>{
        // File bodies are read when the request is written, so that disk read also happens on the
        // IO dispatcher.
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            // Seven text fields are signed here, and neither file name goes into the map. Even
            // when files are attached, the signature input is the same as in the no-file branch.
            val params = HashMap<String, String>()
            params["age"] = age
            params["name"] = name
            params["gender"] = gender
            params["desc"] = desc
            params["tone"] = tone
            params["story_tone"] = story_tone
            params["character_id"] = character_id
            // Example: img=a.png and header=b.png sends "img" with file name a.png and "header"
            // with file name b.png. With img=a.png and header=null, this branch and the next are
            // both skipped.
            if (img != null && header != null){
                val imgRequestBody = img.asRequestBody("image/*".toMediaTypeOrNull())
                val headerRequestBody = header.asRequestBody("image/*".toMediaTypeOrNull())
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("img", img.name, imgRequestBody)
                        .addFormDataPart("header", header.name, headerRequestBody)
                        .addFormDataPart("age", age)
                        .addFormDataPart("name", name)
                        .addFormDataPart("gender", gender)
                        .addFormDataPart("desc", desc)
                        .addFormDataPart("tone", tone)
                        .addFormDataPart("story_tone", story_tone)
                        .addFormDataPart("character_id", character_id)
                        .addFormDataPart("timestamp", timestamp)
                        .addFormDataPart("nonce", nonce)
                        .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                        .build()
                api.setUserRole(multipartBody)
            }else if (header != null){
                val headerRequestBody = header.asRequestBody("image/*".toMediaTypeOrNull())
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("header", header.name, headerRequestBody)
                        .addFormDataPart("age", age)
                        .addFormDataPart("name", name)
                        .addFormDataPart("gender", gender)
                        .addFormDataPart("desc", desc)
                        .addFormDataPart("tone", tone)
                        .addFormDataPart("story_tone", story_tone)
                        .addFormDataPart("character_id", character_id)
                        .addFormDataPart("timestamp", timestamp)
                        .addFormDataPart("nonce", nonce)
                        .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                        .build()
                api.setUserRole(multipartBody)
            }else{
                // Text-only request: the same seven signed fields, timestamp, nonce and signature,
                // with no file parts.
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("age", age)
                        .addFormDataPart("name", name)
                        .addFormDataPart("gender", gender)
                        .addFormDataPart("desc", desc)
                        .addFormDataPart("tone", tone)
                        .addFormDataPart("story_tone", story_tone)
                        .addFormDataPart("character_id", character_id)
                        .addFormDataPart("timestamp", timestamp)
                        .addFormDataPart("nonce", nonce)
                        .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                        .build()
                api.setUserRole(multipartBody)
            }
        }
    }

    /**
     * Both image files are required here. Only scale is a text field, so it alone goes into the
     * signed map.
     */
    suspend fun submitFaceChange(
        img: File,
        source_img: File,
        scale: String,
    ): BaseResp<String>{
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            val params = HashMap<String, String>()
                    // The map holds just one entry, so the signature depends on scale, the
                    // timestamp and the nonce. The two files do not affect it.
                    params["scale"] = scale

                val imgRequestBody = img.asRequestBody("image/*".toMediaTypeOrNull())
                val sourceImgRequestBody = source_img.asRequestBody("image/*".toMediaTypeOrNull())
                // The files are added after the timestamp and nonce, and the signature part comes
                // last. The form order here is separate from the map's contents.
                val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("scale", scale)
                        .addFormDataPart("timestamp", timestamp)
                        .addFormDataPart("nonce", nonce)
                        .addFormDataPart("img", img.name, imgRequestBody)
                        .addFormDataPart("source_img", source_img.name, sourceImgRequestBody)
                        .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                        .build()
                api.submitFaceChange(multipartBody)
        }
    }

    /**
     * Uploads one required image with four text settings. All four settings are signed.
     */
    suspend fun submitImageChange(
        img: File,
        mode: String,
        n: String,
        style_id: String,
        image_value: String
    ): BaseResp<String>{
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            // The map is filled in a different order from the form parts, and a HashMap does not
            // keep insertion order anyway. Any ordering the signature needs therefore has to come
            // from convertSign, not from this code.
            val params = HashMap<String, String>()
            params["mode"] = mode
            params["n"] = n
            params["style_id"] = style_id
            params["image_value"] = image_value
            val imgRequestBody = img.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("mode", mode)
                    .addFormDataPart("n", n)
                    .addFormDataPart("image_value", image_value)
                    .addFormDataPart("style_id", style_id)
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("nonce", nonce)
                    .addFormDataPart("img", img.name, imgRequestBody)
                    .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                    .build()
            api.submitImageChange(multipartBody)
        }
    }

    /**
     * Uploads one required image with six text fields, and all six are put into the signed map.
     */
    suspend fun submitLineArt(
        img: File,
        mode: String,
        n: String,
        hd: String,
        pro_draw: String,
        painting_style: String,
        prompt: String
    ): BaseResp<String>{
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            // prompt is free text and is signed as-is. Whatever the caller passes, including an
            // empty string, goes into both the map and the form part unchanged.
            val params = HashMap<String, String>()
            params["mode"] = mode
            params["n"] = n
            params["hd"] = hd
            params["pro_draw"] = pro_draw
            params["painting_style"] = painting_style
            params["prompt"] = prompt
            val imgRequestBody = img.asRequestBody("image/*".toMediaTypeOrNull())
            // The image part comes first, then the text fields in the same order as the map, then
            // the timestamp, the nonce and the signature.
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("img", img.name, imgRequestBody)
                    .addFormDataPart("mode", mode)
                    .addFormDataPart("n", n)
                    .addFormDataPart("hd", hd)
                    .addFormDataPart("pro_draw", pro_draw)
                    .addFormDataPart("painting_style", painting_style)
                    .addFormDataPart("prompt", prompt)
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("nonce", nonce)
                    .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                    .build()
            api.submitLineArt(multipartBody)
        }
    }

    /**
     * The mask file is uploaded under the form name "mask". The signed map covers the seven text
     * fields, not the two files.
     */
    suspend fun submitRedrawArt(
        img: File,
        mask: File,
        size: String,
        n: String,
        style_id: String,
        prompt: String,
        image_value: String,
        negative_prompt: String,
        only_masked: String
    ): BaseResp<String>{
        // Both files are streamed from disk during the request, which runs on the IO dispatcher
        // like every other upload here.
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            val params = HashMap<String, String>()
            params["n"] = n
            params["size"] = size
            params["image_value"] = image_value
            params["style_id"] = style_id
            params["prompt"] = prompt
            params["negative_prompt"] = negative_prompt
            params["only_masked"] = only_masked

            val imgRequestBody = img.asRequestBody("image/*".toMediaTypeOrNull())
            val maskRequestBody = mask.asRequestBody("image/*".toMediaTypeOrNull())
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("img", img.name, imgRequestBody)
                    .addFormDataPart("mask", mask.name, maskRequestBody)
                    .addFormDataPart("size", size)
                    .addFormDataPart("n", n)
                    .addFormDataPart("style_id", style_id)
                    .addFormDataPart("prompt", prompt)
                    .addFormDataPart("negative_prompt", negative_prompt)
                    .addFormDataPart("only_masked", only_masked)
                    .addFormDataPart("image_value", image_value)
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("nonce", nonce)
                    .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                    .build()
            api.submitRedrawArt(multipartBody)
        }
    }

    /**
     * Uploads a single image file with no text fields. The UserInfo in the response is returned
     * as-is.
     */
    suspend fun upUserHead(img: File): BaseResp<UserInfo> {
        return withContext(Dispatchers.IO) {
            val timestamp = TimeUtils.getTimes()
            val nonce = PhoneUtils.getRadomNonce()
            // The map is left empty on purpose. It still has to be passed, because convertSign
            // needs it, so the signature depends only on the timestamp and the nonce.
            val params = HashMap<String, String>()
            val imgRequestBody = img.asRequestBody("image/*".toMediaTypeOrNull())
            // The part name "img" matches the other upload methods, and the file name comes from
            // img.name.
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("img", img.name, imgRequestBody)
                    .addFormDataPart("timestamp", timestamp)
                    .addFormDataPart("nonce", nonce)
                    .addFormDataPart("signature", NetUtils.convertSign(params, timestamp, nonce))
                    .build()
            api.upUserHead(multipartBody)
        }
    }


}

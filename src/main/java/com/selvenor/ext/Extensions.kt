/*
 * Gathers extension helpers for views, text, units, paging, toasts, status bars and responses.
 * BaseResp.fail() is the central one: it copies a response's art zone, character, growth and
 * timestamp into CommonData's shared values. It may send a LevelUp handler message, toasts errors
 * through toast() and posts a getLogin event on code 401. toast() throttles itself through
 * TimeUtils and sets up Toaster before each toast it shows, so callers need no setup.
 */
package com.selvenor.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.hjq.toast.ToastParams
import com.hjq.toast.ToastStrategy
import com.hjq.toast.Toaster

import com.selvenor.R
import com.selvenor.common.BaseApplication
import com.selvenor.common.CommonData
import com.selvenor.data.GrowthBaseInfo
import com.selvenor.data.protocol.BaseResp
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.HandlerController
import com.selvenor.utils.ImageUtils
import com.selvenor.utils.Internals
import com.selvenor.utils.TimeUtils
import com.selvenor.widget.DefaultTextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.EncryptUtils
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.entity.LocalMedia

import com.hjq.toast.style.CustomToastStyle

import java.util.Locale
import java.util.regex.Pattern

fun mToast(content:String?) {
    ToastUtils.showShort(content)
}

fun LocalMedia.getPicSelectedPath():String{
    if(this.getPath().isNullOrEmpty() || this.getPath().startsWith("content://")){
        return this.getRealPath()
    }
        return this.getPath()
}

fun EditText.isNotEmpty() = this.text.toString().isNotEmpty()

fun EditText.isEmpty() = this.text.toString().isEmpty()

fun EditText.content() = this.text.toString()

fun ImageView.loadImage(imageUrl: String?) {
    if(imageUrl!=null) ImageUtils.loadImage(this,imageUrl)
}

/**
 * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as "red1".
 */
fun ImageView.tintDrawable(color: String){
    val drawable = DrawableCompat.wrap(this.drawable)?.apply { DrawableCompat.setTintList(this,
        ColorStateList.valueOf(Color.parseColor(color)))}
    this.setImageDrawable(drawable)

}

fun ImageView.tintDrawable(color: Int){
    val drawable = DrawableCompat.wrap(this.drawable)?.apply { DrawableCompat.setTintList(this,
        ColorStateList.valueOf(color))}
    this.setImageDrawable(drawable)

}

/**
 * Returns true once any character falls in U+4E00..U+9FA5, so "ab中" gives true while "abc" and ""
 * give false.
 */
fun String.checkcountname():Boolean{
    val p = Pattern.compile("[\u4e00-\u9fa5]")
    val matcher = p.matcher(this)
    if (matcher.find()) {//字符串包含汉字
       return true
    }
    return false
}

@SuppressLint("RestrictedApi")
fun BottomNavigationView.disableShiftMode() {
    val menuView = getChildAt(0) as BottomNavigationMenuView
    try {
        val shiftingMode = menuView::class.java.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false
        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i) as BottomNavigationItemView
            item.setShifting(false)
            item.setChecked(item.itemData!!.isChecked)
        }
    } catch (e: NoSuchFieldException) {
    } catch (e: IllegalAccessException) {
    }
}

/**
 * Strips characters at or below the space code from both ends, so "\t a \n" becomes "a".
 */
fun String.trimUp():String
{
    return this.dropWhile { it<=' '}.dropLastWhile { it<=' ' }
}

/**
 * 输入变化时根据 method 的结果设置按钮是否可用
 */
fun TextView.enable(
    et: EditText,
    method: () -> Boolean
) {
    // The state updates only on text changes, so nothing is set until the field is first edited.
    et.addTextChangedListener(object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this@enable.isEnabled = method()
        }
    })
}




/**
 * 简单封装用于跳页面
 * inline和reified相辅相成
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
        Internals.internalStartActivity(this, T::class.java, params)

/**
 * Uses the system display metrics, not those of a given context, so at density 2.0 8f.dp is 16f.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            this, Resources.getSystem().displayMetrics)

val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            this, Resources.getSystem().displayMetrics)

/**
 * Null, empty or non-numeric text gives 0. For example, "42" gives 42, while "4a" throws
 * NumberFormatException, which is caught and leaves 0.
 */
fun String?.toBaseAllInt():Int{
    var b = 0
    try {
       b = if(this==null|| this.isEmpty()) 0 else this.toInt()
    }catch (e: Exception){
    }
    return b
}

val Int.dp: Float
    get() = this.toFloat().dp

val Int.sp: Float
    get() = this.toFloat().sp

fun String?.md5AndLowercase(): String {
    return EncryptUtils.encryptMD5ToString(this).lowercase(Locale.getDefault())
}


/**
 * Returns true for any code except "200", after syncing side data and handling toasts and login.
 */
fun <T> BaseResp<T>.fail(isToast: Boolean = true,isToast503:Boolean=true): Boolean {
     if (this.art_zone!=null){
          CommonData.ARTZONES.postValue(this.art_zone)
     }
     if(this.character!=null){
          CommonData.characterVALUE.postValue(this.character)
     }
     if(this.growth_value!=null){
          // Reuses the object held by GROWTHVALUEM when there is one, so the fields set
          // conditionally below keep their earlier values.
          val growthBaseInfo = CommonData.GROWTHVALUEM.value?:GrowthBaseInfo()
          growthBaseInfo.growth_value = this.growth_value?.growth_value
          growthBaseInfo.level = this.growth_value?.level
          growthBaseInfo.growth_value_max= this.growth_value?.growth_value_max
          growthBaseInfo.coin= this.growth_value?.coin
          growthBaseInfo.growth_value_min=this.growth_value?.growth_value_min
          // level_up is never reset to false here, so a true stored earlier stays in the reused
          // object.
          if ( this.growth_value?.level_up == true){
               growthBaseInfo.level_up =  this.growth_value?.level_up == true
          }
          growthBaseInfo.name=this.growth_value?.name
          growthBaseInfo.reward=this.growth_value?.reward
          // growth_value_now is replaced only when it parses to a positive number; "0", null or
          // "abc" keep the old value.
          if(this.growth_value?.growth_value_now?.toBaseAllInt()?:0>0){
               growthBaseInfo.growth_value_now = this.growth_value?.growth_value_now
          }
          CommonData.GROWTHVALUE = growthBaseInfo
          CommonData.GROWTHVALUEM.postValue(growthBaseInfo)
          // Since level_up can carry over, LevelUp (what 0) is sent whenever the merged object
          // holds true.
          if (growthBaseInfo?.level_up == true){
               val message: Message = Message.obtain()
               message.what = 0
               HandlerController.sendMessage("LevelUp",message)
          }
     }
     CommonData.timestamp=this.timestamp?:"0"
     // Codes 200, 406, 202 and 401 never toast. Other codes toast the message, or the
     // unknown-error string, when isToast is set and info is empty. A 503 that misses that branch
     // toasts only if isToast503 holds and TimeUtils.isPostTimes(3000) allows it.
     if (code != "200" && code != "406" && code != "202" && code != "401") {
          val tempinfo:String? = this.info
          if (isToast&&(tempinfo==null || tempinfo.length == 0))  toast(
                  this.message ?: StringUtils.getString(R.string.unknown_error)
          )
          else if(code=="503"&&isToast503&&TimeUtils.isPostTimes(3000)) toast( this.message ?: StringUtils.getString(R.string.unknown_error))
     }
     if (code == "401") {
          EventBusUtil.sendEvent(MessageEvent("getLogin"))
     }
     return code != "200"
}

/**
 * code 为 200 时视为成功
 */
fun <T> BaseResp<T>.success(): Boolean {
     return code == "200"
}

/**
 * 列表分页，page 从 1 开始
 */
fun <T> List<T>.page(page: Int, sizes: Int) = run {
     // With 25 items and sizes 10, page 2 gives items 10..19 and page 3 gives 20..24. Page 4 has
     // from 30 > 25, so it gives an empty list.
     val from = (page - 1) * sizes
     if(size<from){
          listOf<T>()
     }else if(size<from||size>page*sizes){
          subList(from,page*sizes)
     }else{
          subList(from,this.size)
     }
}

/**
 * 防多次点击，seconds 默认为 1
 */
fun View.throttleClicks(seconds:Long = 1L,onClicks: (View) -> Unit) =
        this.setOnClickListener(ThrottleClick(seconds*800,onClicks))

/**
 * Debounces through ClickUtils.applySingleDebouncing and returns the view so calls can be chained.
 */
fun View.onClick(method: () -> Unit): View {
    ClickUtils.applySingleDebouncing(this) {
        method()
    }
    return this
}

/**
 *@describe 修改View只有visible以及gone
 */
fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view also frees its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun toast(text: String, type:String ="") {
     // Calls that TimeUtils.isPostTime(300) rejects are dropped, not queued.
     if (TimeUtils.isPostTime(300)) {
          // TOAST_ERROR picks cust_toast and TOAST_SUCCESS picks cust_success_toast; anything
          // else, including "", picks cust_no_icon_toast. Every branch reinitialises Toaster with
          // a queue strategy before showing.
          if(type == CommonData.TOAST_ERROR){
               val params = ToastParams()
               params.text = text
               params.style = CustomToastStyle(R.layout.cust_toast)
               Toaster.init(BaseApplication.context, ToastStrategy(ToastStrategy.SHOW_STRATEGY_TYPE_QUEUE))
               Toaster.show(params)
          }else if(type==CommonData.TOAST_SUCCESS){
               val params = ToastParams()
               params.text = text
               params.style = CustomToastStyle(R.layout.cust_success_toast)
               Toaster.init(BaseApplication.context, ToastStrategy(ToastStrategy.SHOW_STRATEGY_TYPE_QUEUE))
               Toaster.show(params)
          }else{
               val params = ToastParams()
               params.text = text
               params.style = CustomToastStyle(R.layout.cust_no_icon_toast)
               Toaster.init(BaseApplication.context, ToastStrategy(ToastStrategy.SHOW_STRATEGY_TYPE_QUEUE))
               Toaster.show(params)
          }
     }
}

/**
 * 同 toast(text, type)，以字符串本身为内容
 */
@JvmName("toastText")
fun String.toast(type: String = "") = toast(this, type)

/**
 * 同 resp.fail()，供不写接收者的调用
 */
fun <T> fail(resp: BaseResp<T>): Boolean = resp.fail()

/**
 * 同 getPicSelectedPath() 的属性写法
 */
val LocalMedia.picSelectedPath: String
    @JvmName("picSelectedPathValue") get() = getPicSelectedPath()

/**
 * 应用版本名，如 "1.2.0"
 */
fun Context.getVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

val Context.version: String
    /**
     * Renamed for Java so it does not clash with getVersion(); it yields "" when versionName is
     * null.
     */
    @JvmName("versionValue") get() = getVersion()

/**
 * 设置状态栏颜色（颜色资源 id），dark 为 true 时状态栏用深色字体；colorResId 不为 0 时同时设置导航栏颜色
 */
fun Activity.statusBar(colors: Int, dark: Boolean, colorResId: Int = 0) {
    // colors and colorResId are colour resource ids, resolved through ContextCompat.getColor.
    window.statusBarColor = ContextCompat.getColor(this, colors)
    if (colorResId != 0) window.navigationBarColor = ContextCompat.getColor(this, colorResId)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
}

@JvmName("statusBarOf")
fun statusBar(activity: Activity, colors: Int, dark: Boolean, colorResId: Int) =
    activity.statusBar(colors, dark, colorResId)

/**
 * requireActivity() throws IllegalStateException when the fragment is detached, and the navigation
 * bar colour is left unchanged.
 */
fun Fragment.statusBar(colors: Int, dark: Boolean) = requireActivity().statusBar(colors, dark)

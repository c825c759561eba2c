/*
 * A centred settings menu whose rows each open a screen or another popup and then close this one.
 * Two rows start activities with no extras, and two open the push-permission and sensitive-content
 * popups. A table maps five more rows to an activity class and its extras, and one loop binds them
 * all with throttled clicks.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.view.BlockListActivity
import com.ai.writingassistant.superrobot.view.FollowFansActivity
import com.ai.writingassistant.superrobot.view.InputAccountActivity
import com.ai.writingassistant.superrobot.view.LoginActivity
import com.ai.writingassistant.superrobot.view.TokenBillActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals
import font.FontHelper

/**
 * 设置弹窗（各 Tab 标题栏的设置按钮）：列出没有其他入口的页面，点按后打开并关闭弹窗
 */
@SuppressLint("ViewConstructor")
class SettingPopWindow(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_setting

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        popupImplView.findViewById<TextView>(R.id.tv_setting_login).throttleClicks {
            Internals.internalStartActivity(context, LoginActivity::class.java)
            dismiss()
        }
        // 绑定邮箱：InputAccountActivity 不带 type 即 type 0
        popupImplView.findViewById<TextView>(R.id.tv_setting_email).throttleClicks {
            Internals.internalStartActivity(context, InputAccountActivity::class.java)
            dismiss()
        }
        popupImplView.findViewById<TextView>(R.id.tv_setting_push).throttleClicks {
            dismiss()
            // Here this menu is dismissed before the next popup is shown, so it is already closing
            // when the push popup appears. The activity rows start their screen first and dismiss
            // afterwards.
            XPopup.Builder(context).asCustom(PushPermissionsSettingPopWindow(context, null)).show()
        }
        // 艺术区敏感内容：关闭、模糊或锁定
        popupImplView.findViewById<TextView>(R.id.tv_setting_sensitive).throttleClicks {
            dismiss()
            XPopup.Builder(context).asCustom(ChoiceSenPopupWindow(context)).show()
        }
        // 社交：粉丝、关注、黑名单、代币账单（0 提示词 / 1 下载）
        val rows = listOf(
            R.id.tv_setting_followers to (FollowFansActivity::class.java to arrayOf<Pair<String, Any?>>("type" to "followers")),
            R.id.tv_setting_following to (FollowFansActivity::class.java to arrayOf<Pair<String, Any?>>("type" to "following")),
            R.id.tv_setting_block to (BlockListActivity::class.java to arrayOf<Pair<String, Any?>>()),
            R.id.tv_setting_bill_prompts to (TokenBillActivity::class.java to arrayOf<Pair<String, Any?>>("type" to 0)),
            R.id.tv_setting_bill_downloads to (TokenBillActivity::class.java to arrayOf<Pair<String, Any?>>("type" to 1))
        )
        // Adding an entry to the table is enough to wire a new row. Its id must exist in
        // pop_setting, because the findViewById result is used directly.
        rows.forEach { (id, target) ->
            popupImplView.findViewById<TextView>(id).throttleClicks {
                Internals.internalStartActivity(context, target.first, target.second)
                dismiss()
            }
        }
    }
}

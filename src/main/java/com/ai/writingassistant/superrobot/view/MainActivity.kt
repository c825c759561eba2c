package com.ai.writingassistant.superrobot.view

import androidx.fragment.app.Fragment
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityMainBinding
import com.ai.writingassistant.superrobot.view.fragment.ArtLabFragment
import com.ai.writingassistant.superrobot.view.fragment.HomeBannerFragment
import com.ai.writingassistant.superrobot.view.fragment.MenuFragment
import com.ai.writingassistant.superrobot.view.fragment.RolePlayFragment
import com.ai.writingassistant.superrobot.viewmodel.MainViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.PushPermissionsPopWindow
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.onesignal.OneSignal
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.getVersion
import com.selvenor.utils.Internals

/**
 * The launcher: the home's tabs under a bottom navigation.
 */
class MainActivity : BaseMainActivity<ActivityMainBinding, MainViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        dataBinding.bottomNavigation.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }
        showTab(dataBinding.bottomNavigation.selectedItemId)
    }

    /**
     * A fresh install (no token yet) logs in as a guest of this device; otherwise the user is read.
     */
    override fun initData() {
        super.initData()
        if (SPUtils.getInstance().getString("token").isEmpty()) viewModel.loginGuest() else viewModel.getUserInfo()
        // The versions this install has run, oldest first: RolePlayFragment offers its first-run tips by them.
        val versions = SPUtils.getInstance().getString("oldVersions", "").split(";").filter { it.isNotEmpty() }
        if (getVersion() !in versions) SPUtils.getInstance().put("oldVersions", (versions + getVersion()).joinToString(";"))
        // The first launch offers the account screen once (AddAccountActivity clears showAddAccount).
        if (SPUtils.getInstance().getBoolean("showAddAccount", true)) Internals.internalStartActivity(this, AddAccountActivity::class.java)
        // Later launches ask for push notifications until they are on or have been asked for once.
        else if (!SPUtils.getInstance().getBoolean("pushNotifyPermissionShow", false) && OneSignal.getDeviceState()?.areNotificationsEnabled() != true)
            XPopup.Builder(this).asCustom(PushPermissionsPopWindow(this, null)).show()
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "getUserInfo" -> viewModel.getUserInfo()
            "getLogin" -> Internals.internalStartActivity(this, LoginActivity::class.java)
            // A home banner of the role play (NowActiveBannerAdapter) opens the Role-play tab.
            "gotoRoleChart" -> dataBinding.bottomNavigation.selectedItemId = R.id.nav_role_play
        }
    }

    /**
     * Each tab's fragment is added once and then shown or hidden; the fragments reload their data
     * in onHiddenChanged.
     */
    private fun showTab(itemId: Int) {
        val manager = supportFragmentManager
        val shown = manager.findFragmentByTag(itemId.toString()) ?: (tabFragment(itemId) ?: return).also {
            manager.beginTransaction().add(R.id.fl_container, it, itemId.toString()).commitNow()
        }
        manager.beginTransaction().apply {
            manager.fragments.forEach { if (it == shown) show(it) else hide(it) }
        }.commit()
    }

    /**
     * An item without a tab screen shows the navigation alone.
     */
    private fun tabFragment(itemId: Int): Fragment? = when (itemId) {
        R.id.nav_me -> MenuFragment.getInstance()
        R.id.nav_role_play -> RolePlayFragment()
        R.id.nav_events -> HomeBannerFragment()
        R.id.nav_art_lab -> ArtLabFragment()
        else -> null
    }
}

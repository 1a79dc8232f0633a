/*
 * Tests the login widgets and the config reads on a Robolectric app. The agreement view turns
 * bracketed titles in its text into clickable spans, and each span starts a web page intent. The
 * verify-code view, the gender avatar and the countdown helper are driven by posted work, so the
 * main looper's clock is advanced to see their later state. The config singletons return 0 until a
 * value is stored under their key-value keys, and then return the stored value.
 */
package com.talvetra.android.login

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.talvetra.android.config.RecMsgConfig
import com.talvetra.android.login.base.view.MultiGenderCircleImageView
import com.talvetra.android.login.config.BindPhoneConfig
import com.talvetra.android.login.config.DeviceAuthorizeConfig
import com.talvetra.android.login.phone.view.RegisterAgreementView
import com.talvetra.android.login.phone.view.VerifyCodeView
import com.talvetra.android.login.utils.CountDownHelper
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.android.view.dialog.Gender
import com.talvetra.momo.maintab.MaintabActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The login widgets (LOGIN-17) and the config reads (LOGIN-16). */
@RunWith(RobolectricTestRunner::class)
class LoginWidgetsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun agreementLinksOpenTheirPagesAndWidgetsKeepTheirState() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "同意《陌陌用户协议》和《陌陌隐私权政策》").build()
        val agreement = RegisterAgreementView(app, attrs)
        val text = agreement.text as Spanned
        // The text holds two bracketed titles, so the last span is the second one, whose page
        // intent is checked.
        text.getSpans(0, text.length, ClickableSpan::class.java).last().onClick(agreement)
        val page = shadowOf(app).nextStartedActivity
        assertEquals("应用隐私权政策", page.getStringExtra("title"))
        assertEquals("https://s.vendor.example/fep/app/fep-web/privacy-policy/index.html?_bid=1000457&_wk=1", page.getStringExtra("url"))

        val screen = Robolectric.buildActivity(MaintabActivity::class.java).setup().get()
        // The view is attached to a screen so its posted work runs; after showError, the 1500 ms
        // advance is expected to clear the entered code.
        val code = VerifyCodeView(screen, Robolectric.buildAttributeSet().build()).apply { screen.setContentView(this); setText("1234"); showError() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("", code.text.toString())

        val avatar = MultiGenderCircleImageView(app).apply { setGender(Gender.FEMALE) }
        // A female gender shows the icon, and ALL removes it altogether rather than hiding it.
        assertEquals(View.VISIBLE, avatar.genderIcon!!.visibility)
        avatar.setGender(Gender.ALL)
        assertEquals(null, avatar.genderIcon)

        var ticks = 0
        CountDownHelper(object : CountDownHelper.CountDownListener {
            // The listener repeats while ticks stay below 3 and counts down 3, 2, 1, so ten
            // seconds of clock must give exactly three ticks and then stop.
            override fun getRemainingSeconds() = 3 - ticks
            override fun shouldRepeat() = ticks < 3
            override fun onTick() { ticks++ }
        }).start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(3, ticks)
    }

    @Test
    fun configReadsTheServerSettingsOrTheirDefaults() {
        // Before anything is stored, both reads fall back to 0.
        assertEquals(0, BindPhoneConfig.getInstance().bindPhoneTipsEnable)
        assertEquals(0, RecMsgConfig.getInstance().recMsgAb)
        // The values are stored under the key names the configs read, and each getInstance read
        // then returns them.
        KV.saveValue("config_v2_sp_379_bind_phone_url", "https://web.example/bind")
        KV.saveValue("config_v2_sp_400_device_authorize_lua_enable", 1)
        KV.saveValue("config_v2_sp_4000084_recMsgAb", 2)
        assertEquals("https://web.example/bind", BindPhoneConfig.getInstance().bindPhoneUrl)
        assertEquals(1, DeviceAuthorizeConfig.getInstance().deviceAuthorizeLuaEnable)
        assertEquals(2, RecMsgConfig.getInstance().recMsgAb)
    }
}

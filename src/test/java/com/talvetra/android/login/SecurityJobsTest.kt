/*
 * Robolectric tests of the security screens against a local API server whose security handler
 * keeps the server state in fields the tests set and read. These fields include protection on or
 * off, devices, sent codes, phone changes left and the bound phone. Each test starts a fresh
 * server and saves a logged-in account before building screens. The screens call the server
 * asynchronously, so the tests poll with idleUntil and then check views, dialogs, toasts, started
 * intents and result codes. Confirming a dialog always clicks the latest alert's positive button
 * and idles the looper so its action runs.
 */
package com.talvetra.android.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.R
import com.talvetra.android.login.auth.view.AuthDeviceActivity
import com.talvetra.android.login.auth.view.AuthDevicePhoneActivity
import com.talvetra.android.login.base.StringCallback
import com.talvetra.android.login.bindphone.view.BindPhoneNumberActivity
import com.talvetra.android.login.bindphone.view.BindPhoneStatusActivity
import com.talvetra.android.login.bindphone.view.VerifyNewPhoneFragment
import com.talvetra.android.login.phone.view.VerifyCodeView
import com.talvetra.android.login.security.view.SecurityCheckActivity
import com.talvetra.android.login.security.view.SecurityCodeDialog
import com.talvetra.localapi.LocalApiServer
import com.talvetra.localapi.SecurityApiHandler
import com.talvetra.localapi.idleUntil
import com.talvetra.moarch.account.AccountManager
import com.talvetra.momo.android.broadcast.BindPhoneReceiver
import com.talvetra.momo.maintab.MaintabActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * JUnit makes a new instance for each test, and the server fields are filled in setUp and stopped
 * in tearDown.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalApiServer
    private lateinit var api: SecurityApiHandler

    @Before
    fun setUp() {
        server = LocalApiServer.start()
        api = server.handler(SecurityApiHandler::class.java)
        AccountManager.getInstance().saveAccount("u1", "s1", "Ann", null, null)
    }

    @After
    fun tearDown() = server.stop()

    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** LOGIN-5: cached devices first, then the server's list; remove a device, turn protection off, turning it on asks for the SMS check. */
    @Test
    fun loginProtectionScreen() {
        // The cache file is written before the screen is built, so the first render shows the
        // cached device before the server's list replaces it.
        File(app.filesDir, "authlogindevice").writeText("""{"enable":true,"list":[{"id":"c","deviceName":"Cached"}]}""")
        api.protectionEnabled = true
        api.devices["d1"] = JSONObject().put("name", "Pixel").put("time", "today")
        val activity = Robolectric.buildActivity(AuthDeviceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listview)
        assertEquals(2, list.adapter!!.itemCount) // the cached device and the footer
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.device_name)?.text == "Pixel" }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.device_remove).performClick()
        confirmDialog()
        // Removing the only server device is expected to leave just the footer.
        idleUntil { api.devices.isEmpty() && list.adapter!!.itemCount == 1 }

        activity.findViewById<View>(R.id.authdevice_layout_open).performClick()
        confirmDialog()
        // The first toggle turns protection off after a confirmation, both on the server and in
        // the checkbox.
        idleUntil { !api.protectionEnabled && !activity.findViewById<CheckBox>(R.id.authdevice_checkbox_open).isChecked }

        activity.findViewById<View>(R.id.authdevice_layout_open).performClick()
        // Turning protection back on first waits for an alert to show, and confirming it must open
        // the SMS check for a result with the phone in masked form.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() is AlertDialog }
        confirmDialog()
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthDevicePhoneActivity::class.java.name, next.intent.component!!.className)
        assertEquals("+86138****0000", next.intent.getStringExtra("value_phone"))
    }

    /** LOGIN-6: the code is sent with a resend countdown; a wrong code keeps the screen with the server's message, the right one returns RESULT_OK. */
    @Test
    fun deviceSmsCheck() {
        // Without the phone extra the screen closes at once.
        assertTrue(Robolectric.buildActivity(AuthDevicePhoneActivity::class.java, Intent(app, AuthDevicePhoneActivity::class.java)).setup().get().isFinishing)
        // The extra holds a masked phone, yet the server is expected to record the code under the
        // full number.
        val intent = Intent(app, AuthDevicePhoneActivity::class.java).putExtra("value_phone", "+86****0000")
        val activity = Robolectric.buildActivity(AuthDevicePhoneActivity::class.java, intent).setup().get()
        val getCode = activity.findViewById<Button>(R.id.authdevice_btn_getcode)
        getCode.performClick()
        idleUntil { api.sentCodes["+8613800000000"] != null }
        assertFalse(getCode.isEnabled)
        // After sending, the button is disabled and shows the resend countdown starting at 60.
        assertEquals("重发验证码(60)", getCode.text.toString())

        val code = activity.findViewById<EditText>(R.id.authdevice_et_code)
        code.setText("000000")
        activity.findViewById<View>(R.id.authdevice_btn_submit).performClick()
        // A wrong code leaves protection off, closes the progress dialog, keeps the screen open
        // and shows the server's message as a toast.
        idleUntil { !api.protectionEnabled && ShadowDialog.getLatestDialog()?.isShowing == false }
        assertFalse(activity.isFinishing)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())

        // The code the server recorded is the right one; submitting it finishes the screen with
        // RESULT_OK and turns protection on.
        code.setText(api.sentCodes["+8613800000000"])
        activity.findViewById<View>(R.id.authdevice_btn_submit).performClick()
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(api.protectionEnabled)
    }

    /** LOGIN-7: the bind step opens the number wizard; once the server refuses, its tip is shown. */
    @Test
    fun bindPhoneStatus() {
        val intent = Intent(app, BindPhoneStatusActivity::class.java)
        val activity = Robolectric.buildActivity(BindPhoneStatusActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.button_ok).performClick()
        lateinit var next: Intent
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { next = it } != null }
        assertEquals(BindPhoneNumberActivity::class.java.name, next.component!!.className)
        // The wizard is opened for two steps; the default 1 is used only to make a missing extra
        // fail.
        assertEquals(2, next.getIntExtra("max_step", 1))

        // With no changes left, the same button is expected to show the server's refusal in an
        // alert instead of opening the wizard.
        api.phoneChangesLeft = 0
        activity.findViewById<View>(R.id.button_ok).performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("本年度修改绑定手机的次数已用完", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
    }

    /** LOGIN-8: verify the old phone (a wrong code is refused, the pay password answers unpaid), then bind the new one. */
    @Test
    fun changePhoneWizard() {
        val intent = Intent(app, BindPhoneNumberActivity::class.java).putExtra("max_step", 2)
        val controller = Robolectric.buildActivity(BindPhoneNumberActivity::class.java, intent).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.phone_help).performClick() // pay password: unpaid, stays
        activity.findViewById<View>(R.id.get_verify_code).performClick()
        idleUntil { api.sentCodes["+8613800000000"] != null }
        val pin = activity.findViewById<VerifyCodeView>(R.id.edit_verify_code)
        pin.setText("000000")
        // The refused code is cleared from the field, and the wizard stays on step 1 until the
        // right code moves it to the new-phone fragment at step 2.
        idleUntil { pin.text.isEmpty() } // refused: the field is cleared for a new code
        assertEquals(1, activity.currentIndex)
        pin.setText(api.sentCodes["+8613800000000"])
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is VerifyNewPhoneFragment }
        assertEquals(2, activity.currentIndex)

        activity.findViewById<EditText>(R.id.edit_phone).setText("13900000000")
        activity.findViewById<View>(R.id.get_verify_code).performClick()
        idleUntil { api.sentCodes["+8613900000000"] != null }
        val code = activity.findViewById<EditText>(R.id.edit_verify_code)
        code.setText("000000")
        activity.findViewById<View>(R.id.button_ok).performClick()
        // A wrong code for the new phone gives the error toast and keeps the wizard open.
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        code.setText(api.sentCodes["+8613900000000"])
        activity.findViewById<View>(R.id.button_ok).performClick()
        idleUntil { activity.isFinishing }
        assertEquals("+8613900000000", api.boundPhone)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Success binds the new number on the server, returns RESULT_OK and sends the bind-phone
        // broadcast last.
        assertEquals(BindPhoneReceiver.ACTION, shadowOf(app).broadcastIntents.last().action)
    }

    /** LOGIN-9: the SMS check opens with its compose intent; the hidden request keys (Codec) stop it with the server error. */
    @Test
    fun smsAccountCheck() {
        val host = Robolectric.buildActivity(MaintabActivity::class.java).setup().get()
        SecurityCheckActivity.start(host, "13800000000")
        val started = shadowOf(host).nextStartedActivityForResult
        // The check screen is started for a result with request code 867.
        assertEquals(867, started.requestCode)
        val controller = Robolectric.buildActivity(SecurityCheckActivity::class.java, started.intent).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.rg_bt_sendmsg).performClick()
        // The send button first starts an SMS compose intent and then calls the server; the error
        // toast and RESULT_CANCELED follow.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
        idleUntil { activity.isFinishing }
        assertEquals(app.getString(R.string.errormsg_server), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        controller.pause().destroy()
    }

    /** LOGIN-10: without the hidden captcha path (Codec) no image loads, so no code is checked and no token handed on. */
    @Test
    fun captchaDialog() {
        val host = Robolectric.buildActivity(MaintabActivity::class.java).setup().get()
        var token: String? = null
        val dialog = SecurityCodeDialog(host)
        // The token stays null unless the dialog reports a checked code through this callback.
        dialog.setResultListener(StringCallback { token = it })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<EditText>(R.id.scode_et_inputcode).setText("abcd")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(token)
        // No image is set, and entering text and confirming still yields no token.
        assertNull(dialog.findViewById<ImageView>(R.id.scode_iv_code).drawable)
    }
}

/*
 * Base activity that registers each instance with the application on create and removes it on
 * destroy, offers opt-in EventBus registration, and shows or dismisses a full-screen progress HUD.
 */
package com.ll.yhc.base

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ll.yhc.MyApplication
import com.ll.yhc.widget.MBProgressHUD
import org.greenrobot.eventbus.EventBus

open class BaseActivity : AppCompatActivity() {

    protected lateinit var myApplication: MyApplication
    protected lateinit var mContext: Context
    protected var mdialog: MBProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myApplication = application as MyApplication
        myApplication.addActivity(this)
        mContext = this
    }

    /**
     * Subclasses must call this themselves, while onDestroy always unregisters.
     */
    public fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MyApplication.getInstance().removeActivity(this)
    }

    fun showFullScreenDialog(str: String) {
        // Each call builds a new HUD and replaces the reference, so dialogDismiss only reaches the
        // latest one.
        mdialog = MBProgressHUD(mContext)
        mdialog!!.showString(str)
    }

    fun showFullScreenDialog() {
        mdialog = MBProgressHUD(mContext)
        mdialog!!.show()
    }

    /**
     * Needs a prior showFullScreenDialog call, because mdialog starts null and the !! throws.
     */
    fun dialogDismiss() {
        mdialog!!.dismiss()
    }
}

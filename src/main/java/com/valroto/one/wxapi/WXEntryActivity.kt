/*
 * An open activity that inherits the Umeng WeChat callback activity unchanged.
 */
package com.valroto.one.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

open class WXEntryActivity : WXCallbackActivity()

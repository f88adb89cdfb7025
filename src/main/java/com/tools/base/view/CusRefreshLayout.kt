package com.tools.base.view

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The app's pull-to-refresh header.
 */
class CusRefreshLayout(context: Context?) : ClassicsHeader(context!!)

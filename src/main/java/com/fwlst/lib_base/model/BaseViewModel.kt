package com.fwlst.lib_base.model

import androidx.lifecycle.ViewModel

/** Base of the modules' view models. */
open class BaseViewModel : ViewModel()

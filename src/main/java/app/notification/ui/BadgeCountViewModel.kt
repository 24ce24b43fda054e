/*
 * Holds a live badge count that observers of this view model share.
 */
package app.notification.ui

import app.base.mvp.BaseViewModel
import androidx.lifecycle.MutableLiveData

class BadgeCountViewModel : BaseViewModel() {

    var badgeCount = MutableLiveData<Int>()

}

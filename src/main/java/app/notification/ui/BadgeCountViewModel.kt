package app.notification.ui

import app.base.mvp.BaseViewModel
import b.s.y

class BadgeCountViewModel : BaseViewModel() {

    var badgeCount = y<Int>()

}

/*
 * Holds one observable String message that views can post to and observe.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel

class MessageViewModel : BaseViewModel() {

    val messageLiveData = MutableLiveData<String>()

}
